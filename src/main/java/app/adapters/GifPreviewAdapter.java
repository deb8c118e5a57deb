/*
 * Shows a list of GifItem objects as image cells, loading each item's URL with Glide. Images are
 * center-cropped, cached on disk with DiskCacheStrategy.ALL, and show the noimage drawable until
 * loaded.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.List;

import syleria.evening.halloween.R;

public class GifPreviewAdapter extends ArrayAdapter {

    public GifPreviewAdapter(Context context, List data) {
        // The layout passed to the superclass is not used for cells, because getView inflates its
        // own layout.
        super(context, android.R.layout.simple_list_item_1, data);
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        GifItem gifItem = (GifItem) getItem(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(2131492952, parent, false);
        }

        ImageView gifImage = convertView.findViewById(2131296715);
        // Clears any image left in a recycled view before Glide starts the new load.
        gifImage.setImageResource(0);
        String url = gifItem.getUrl();
        com.bumptech.glide.Glide.with(this.getContext())
                .load(url).centerCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).placeholder(R.drawable.noimage).into(gifImage);
        return convertView;
    }
}
