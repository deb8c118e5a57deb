/*
 * Previews each font file from KeyboardConfig.fontArray in a RecyclerView row, with the row at
 * KeyboardConfig.fontStyleIndex highlighted. The count comes from fontNames, but typefaces are
 * read from fontArray by the same position, so fontArray needs at least as many entries. A click
 * on a row's frame is passed to the OnItemClickListener set through setListener. The label's text
 * is not set in this class.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import syleria.evening.halloween.R;
import syleria.evening.halloween.syleria.KeyboardConfig;

public class FontPreviewAdapter extends RecyclerView.Adapter {
    Context context;
    String[] fontNames;
    int dpSize;
    /**
     * Overwritten on each bind, so it holds the font of the row bound last.
     */
    Typeface typeface;
    private OnItemClickListener listener;
    private LayoutInflater inflater;

    public class PreviewHolder extends RecyclerView.ViewHolder {
        TextView label;
        ImageView image;
        FrameLayout frame;

        PreviewHolder(View view) {
            super(view);
            this.label = view.findViewById(R.id.tv);
            this.image = view.findViewById(R.id.img);
            this.frame = view.findViewById(R.id.frame1);
        }
    }

    public FontPreviewAdapter(Context context, String[] fontNames) {
        this.context = context;
        this.fontNames = fontNames;
        // 35 dp is turned into pixels once, at construction.
        this.dpSize = KeyboardConfig.dpToPixels(context, 35);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        return this.fontNames.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPreview((PreviewHolder) holder, position);
    }

    public void bindPreview(PreviewHolder viewHolder, final int position) {
        // A new Typeface is loaded from the file path on every bind. Typeface.createFromFile
        // throws a RuntimeException if the file cannot be read.
        this.typeface = Typeface.createFromFile(KeyboardConfig.fontArray[position]);
        viewHolder.label.setTypeface(this.typeface);
        // The selected row gets a solid green background with white text, and all other rows get a
        // transparent border with the primary color.
        if (KeyboardConfig.fontStyleIndex == position) {
            viewHolder.frame.setBackgroundResource(R.drawable.rect_solid_green);
            viewHolder.label.setTextColor(this.context.getResources().getColor(R.color.white));
        } else {
            viewHolder.frame.setBackgroundResource(R.drawable.rect_transparent_border);
            viewHolder.label.setTextColor(this.context.getResources().getColor(R.color.colorPrimary));
        }
        // The click reports this row's position and the clicked view, with an empty string and
        // true as the last two arguments.
        viewHolder.frame.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (FontPreviewAdapter.this.listener != null) {
                    FontPreviewAdapter.this.listener.onItemClick(position, v, "", true);
                }
            }
        });

    }

    @Override
    public PreviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated against the parent without attaching it, so its layout params suit
        // the RecyclerView that adds it.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.preview_font_item, parent, false);
        return new PreviewHolder(itemView);
    }

    /**
     * Until a listener is set, or while it is null, clicks do nothing.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
