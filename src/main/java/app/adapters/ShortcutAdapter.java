/*
 * Shows a fixed row of shortcut buttons whose icons are chosen by position alone: web search,
 * smiley search, GIF search, voice search and settings, for positions 0 to 4. The strings in items
 * only set how many buttons there are and are never shown. A tap passes the position to
 * onShortcutClick on the shared IME service instance.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import java.util.ArrayList;

import syleria.evening.halloween.R;
import syleria.evening.halloween.syleria.Hkb_OnlineSimpleIMEService;

public class ShortcutAdapter extends BaseAdapter {
    Context context;
    ArrayList items;
    private LayoutInflater inflater;

    static class ButtonHolder {
        protected Button button;

        ButtonHolder() {
        }
    }

    public ShortcutAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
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

    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.shortcut_item, null);
            ButtonHolder holder = new ButtonHolder();
            holder.button = convertView.findViewById(R.id.shortcutButton);
            convertView.setTag(holder);
        }
        ButtonHolder holder = (ButtonHolder) convertView.getTag();
        // Positions past 4 match no case, so such a button keeps whatever background its view had
        // before, or none if newly inflated.
        switch (position) {
            case 0:
                holder.button.setBackgroundResource(R.drawable.websearch_xhdpi);
                break;
            case 1:
                holder.button.setBackgroundResource(R.drawable.smilesearch_xhdpi);
                break;
            case 2:
                holder.button.setBackgroundResource(R.drawable.gifsearch_xhdpi);
                break;
            case 3:
                holder.button.setBackgroundResource(R.drawable.voicesearch_xhdpi);
                break;
            case 4:
                holder.button.setBackgroundResource(R.drawable.settings_xhdpi);
                break;
        }
        // A new listener replaces the old one on each bind, so a recycled button reports its
        // current position.
        holder.button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ((Hkb_OnlineSimpleIMEService) Hkb_OnlineSimpleIMEService.instance).onShortcutClick(position);
            }
        });
        return convertView;
    }
}
