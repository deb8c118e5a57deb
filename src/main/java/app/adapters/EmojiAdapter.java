/*
 * Supplies the cells of an emoji grid for the keyboard, where each position shows either a text
 * emoji from emojiNames or a drawable whose resource name comes from items.
 * KeyboardConfig.emojiSupport picks which of the two views is visible and filled. When a touch is
 * released on a cell, its position goes to one of five tab handlers on the shared
 * Hkb_OnlineSimpleIMEService instance, chosen by mode. The cell count comes from items alone.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import syleria.evening.halloween.R;
import syleria.evening.halloween.adapter.Lng_kb_EmojiTextView;
import syleria.evening.halloween.syleria.Hkb_OnlineSimpleIMEService;
import syleria.evening.halloween.syleria.KeyboardConfig;

public class EmojiAdapter extends BaseAdapter {
    Context context;
    /**
     * Each element is a drawable resource name as a String, and its size is the number of cells.
     */
    ArrayList items;
    /**
     * Read by the same position as items, and only when emojiSupport is true, so it then needs at
     * least items.size() entries.
     */
    String[] emojiNames;

    /**
     * These two fields are reassigned on every getView call, so they point at the views of the
     * cell bound most recently rather than at any one cell.
     */
    Lng_kb_EmojiTextView emojiText;
    ImageView emojiImage;
    /**
     * Values 0 to 4 each pick a tab callback in the touch listener; any other value makes touches
     * do nothing.
     */
    int mode;
    private LayoutInflater inflater;

    public EmojiAdapter(Context context, ArrayList items, String[] emojiName, int mode) {
        this.context = context;
        this.items = items;
        this.mode = mode;
        this.emojiNames = emojiName;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public String getItem(int position) {
        return (String) this.items.get(position);
    }

    /**
     * Resolves the name against this app's package with getIdentifier, which returns 0 when no
     * such drawable exists, leaving the image with no background.
     */
    public int getDrawableId(String iconName, Class type) {
        return this.context.getResources().getIdentifier(iconName, "drawable", this.context.getPackageName());
    }

    public int getCount() {
        return this.items.size();
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        EmojiViewHolder holder;

        // A new cell gets a fresh holder stored as its tag, and a recycled cell takes back the
        // holder it was given when first inflated.
        if (convertView == null) {
            holder = new EmojiViewHolder();
            convertView = this.inflater.inflate(R.layout.keyboard_item, null);
            convertView.setTag(holder);
        } else {
            holder = (EmojiViewHolder) convertView.getTag();
        }
        this.emojiText = convertView.findViewById(R.id.emojiText);
        this.emojiImage = convertView.findViewById(R.id.emojiImage);
        // Looked up again and reset to transparent on every bind, so a recycled cell never keeps
        // an earlier background color.
        holder.background = convertView.findViewById(R.id.keyboard_item_layout);
        holder.background.setBackgroundColor(Color.TRANSPARENT);

        // Only one of the two views is shown, so a cell shows text or an image, never both.
        if (KeyboardConfig.emojiSupport) {
            this.emojiText.setVisibility(View.VISIBLE);
            this.emojiImage.setVisibility(View.GONE);
        } else {
            this.emojiText.setVisibility(View.GONE);
            this.emojiImage.setVisibility(View.VISIBLE);
        }
        Log.d("position", "" + position);
        if (KeyboardConfig.emojiSupport) {
            this.emojiText.setText(emojiNames[position]);
        } else {
            // For example, an item "smile" resolves to the id of drawable smile in this package.
            this.emojiImage.setBackgroundResource(this.getDrawableId((String) this.items.get(position), Drawable.class));
        }
        // A new listener replaces the old one on each bind so that it captures this call's
        // position.
        convertView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View paramView, MotionEvent event) {
                // Only ACTION_UP dispatches, so a press that is not released over the cell does
                // not select it.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (EmojiAdapter.this.mode == 0)
                        ((Hkb_OnlineSimpleIMEService) Hkb_OnlineSimpleIMEService.instance).onFirstTabItemTouched(position);
                    else if (EmojiAdapter.this.mode == 1)
                        ((Hkb_OnlineSimpleIMEService) Hkb_OnlineSimpleIMEService.instance).onSecondTabItemTouched(position);
                    else if (EmojiAdapter.this.mode == 2)
                        ((Hkb_OnlineSimpleIMEService) Hkb_OnlineSimpleIMEService.instance).onThirdTabItemTouched(position);
                    else if (EmojiAdapter.this.mode == 3)
                        ((Hkb_OnlineSimpleIMEService) Hkb_OnlineSimpleIMEService.instance).onFourthTabItemTouched(position);
                    else if (EmojiAdapter.this.mode == 4)
                        ((Hkb_OnlineSimpleIMEService) Hkb_OnlineSimpleIMEService.instance).onFifthTabItemTouched(position);
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                }
                // Returning true for every event, ACTION_DOWN included, keeps the rest of the
                // gesture on this view, which is what lets ACTION_UP arrive here.
                return true;
            }
        });
        return convertView;
    }

    /**
     * Caches only the background layout; the text and image views are looked up again on each
     * bind.
     */
    class EmojiViewHolder {
        RelativeLayout background;
    }
}
