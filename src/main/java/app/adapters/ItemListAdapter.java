/*
 * Lists key sounds as rows; each bind sets the title, swaps play and stop by the item's selected
 * flag, and tints the row whose title equals KeyboardConfig.keyMusicName. The title, play, stop
 * and set views share one click handler, so the listener must tell them apart by the view it
 * receives. After changing which item plays or which sound is current, callers call
 * notifyDataChanged so every row rebinds and its buttons and tint are redrawn.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import syleria.evening.halloween.R;
import syleria.evening.halloween.syleria.KeyboardConfig;
import syleria.evening.halloween.utils.SelectableItem;

/**
 * One row per key sound: its title with play, stop and set buttons. The playing item shows stop
 * instead of play, and the current key sound's row is marked.
 */
public class ItemListAdapter extends RecyclerView.Adapter<ItemListAdapter.ViewHolder> {
    private final Context context;
    /**
     * Raw list of SelectableItem, cast on each bind.
     */
    private final List items;
    private final List names;
    private OnItemClickListener listener;

    public ItemListAdapter(Context context, List items, List names) {
        this.context = context;
        this.items = items;
        this.names = names;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Rebinds every row, since a change to the playing item or the current sound can affect two
     * rows at once.
     */
    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.music_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SelectableItem item = (SelectableItem) items.get(position);
        holder.nameField.setText(item.getTitle());
        // A selected item is the one playing, so only its stop button shows; every other row shows
        // play.
        holder.play.setVisibility(item.isSelected() ? View.GONE : View.VISIBLE);
        holder.stop.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
        // Matching is by exact title, so a sound whose title differs only in case is not marked.
        boolean current = item.getTitle().equals(KeyboardConfig.keyMusicName);
        // Rows are recycled, so the transparent branch is needed to clear the tint left by an
        // earlier bind.
        holder.itemView.setBackgroundColor(current ? 0xFFFFE0B2 : Color.TRANSPARENT);
        View.OnClickListener click = v -> {
            if (listener != null) {
                // The view passed on is the one tapped, which is how the listener tells play,
                // stop, set and the title apart.
                listener.onItemClick(holder.getAdapterPosition(), v, item.getTitle(), false);
            }
        };
        holder.nameField.setOnClickListener(click);
        holder.play.setOnClickListener(click);
        holder.stop.setOnClickListener(click);
        holder.set.setOnClickListener(click);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView nameField;
        final View play, stop, set;

        ViewHolder(View view) {
            super(view);
            nameField = view.findViewById(R.id.nameField);
            play = view.findViewById(R.id.play);
            stop = view.findViewById(R.id.stop);
            set = view.findViewById(R.id.set);
        }
    }
}
