/*
 * Binds one grid tile per theme: the thumbnail is decoded from the app's assets on each bind, and
 * the button reads Applied or Set from the parallel selections list. The themes and selections
 * lists are read by the same position, so they must stay the same length and order. A tap on the
 * button goes to the registered OnItemClickListener with the theme's name. If no listener is set,
 * the tap does nothing.
 */
package app.adapters;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import syleria.evening.halloween.R;
import theme.GalleryItem;

/**
 * A grid tile per theme: its thumbnail and a set button. A false selection flag marks the theme in use.
 */
public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ViewHolder> {
    private final Context context;
    /**
     * Raw list of GalleryItem, cast on each bind.
     */
    private final List themes;
    /**
     * Raw list of Boolean, one per theme at the same index; false marks the theme in use.
     */
    private final List selections;
    private OnItemClickListener listener;

    public ImageGridAdapter(Context context, List themes, List selections) {
        this.context = context;
        this.themes = themes;
        this.selections = selections;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.theme_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A failed asset open clears the image so a recycled tile does not keep the previous
        // theme's thumbnail.
        GalleryItem item = (GalleryItem) themes.get(position);
        try (InputStream in = context.getAssets().open(item.thumbnail)) {
            holder.thumbnail.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            holder.thumbnail.setImageDrawable(null);
        }
        // The flag is inverted, so a false entry shows Applied; a null entry would throw on
        // unboxing.
        boolean inUse = !((boolean) selections.get(position));
        holder.setTheme.setText(inUse ? "Applied" : "Set");
        holder.setTheme.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read when the tap happens, not captured at bind, so it stays
                // right if items move; isTable is always false here.
                listener.onItemClick(holder.getAdapterPosition(), v, item.name, false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final Button setTheme;

        ViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.themeThumbnail);
            setTheme = view.findViewById(R.id.setTheme);
        }
    }
}
