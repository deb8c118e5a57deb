/*
 * Renders the strings in items as suggestion cells styled from KeyboardConfig: text color, text
 * size, and a typeface chosen by languageCode. The styling is applied only when a cell is first
 * inflated. Every bind resets the cell's width, padding, text and background.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import java.util.ArrayList;

import syleria.evening.halloween.R;
import syleria.evening.halloween.adapter.Lng_kb_EmojiTextView;
import syleria.evening.halloween.syleria.KeyboardConfig;

public class KeyboardTextAdapter extends BaseAdapter {
    int columns;
    Context context;
    ArrayList items;
    /**
     * A third of the given width; for example, a uiWidth of 1080 gives 360.
     */
    int itemWidth;
    Typeface typeface;
    private LayoutInflater inflater;

    static class TextHolder {
        protected Lng_kb_EmojiTextView text;

        TextHolder() {
        }
    }

    public KeyboardTextAdapter(Context context, ArrayList items, int cols, int uiWidth) {
        this.columns = cols;
        this.context = context;
        this.items = items;
        this.itemWidth = uiWidth / 3;
        // The custom font is built only when languageCode is 0 and a non-default style is
        // chosen. Otherwise typeface stays null.
        if (KeyboardConfig.languageCode == 0) {
            if (KeyboardConfig.fontStyleIndex != 0) {
                this.typeface = Typeface.createFromFile(KeyboardConfig.fontArray[KeyboardConfig.fontStyleIndex]);
            }
        }
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public String getItem(int position) {
        return (String) this.items.get(position);
    }

    public int getCount() {
        return this.items.size();
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Only new cells get the typeface, color and size. Recycled cells keep the style from when
        // they were created, so later changes in KeyboardConfig reach only newly inflated cells.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.suggestion_item, null);
            TextHolder holder = new TextHolder();
            holder.text = convertView.findViewById(R.id.txt);

            if (KeyboardConfig.languageCode == 0) {
                // This typeface may be null, and TextView.setTypeface(null) falls back to the
                // default typeface.
                holder.text.setTypeface(this.typeface);
            } else {
                holder.text.setTypeface(Typeface.DEFAULT);
            }
            holder.text.setTextColor(KeyboardConfig.textColorCode);
            holder.text.setTextSize(KeyboardConfig.suggestionTextSize);
            convertView.setTag(holder);
        }
        TextHolder holder = (TextHolder) convertView.getTag();
        // New params are built on each bind: as wide as the text and as tall as the parent.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        holder.text.setLayoutParams(params);
        // The 18 here is raw pixels, not dp.
        holder.text.setPadding(18, 0, 18, 0);
        // The cast requires each element of items to be a CharSequence.
        holder.text.setText((CharSequence) this.items.get(position));
        convertView.setBackgroundColor(Color.TRANSPARENT);
        return convertView;
    }
}
