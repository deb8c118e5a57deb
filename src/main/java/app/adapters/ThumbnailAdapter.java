package app.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import syleria.evening.halloween.R;

/**
 * Shows color swatches in a RecyclerView by tinting one bundled asset image with each color in
 * values. The matching entry in flags picks a small or a larger size. A tap on a swatch reports
 * its position to the OnItemClickListener. values and flags are parallel lists, so flags needs an
 * entry for every position in values.
 */
public class ThumbnailAdapter extends RecyclerView.Adapter {

    OnItemClickListener listener = null;
    /**
     * Each element is unboxed as an Integer color at bind time. The empty default list is replaced
     * by the constructor.
     */
    List values = new ArrayList();
    /**
     * Each element is unboxed as a Boolean that picks the swatch size.
     */
    List flags = new ArrayList();
    Context context;

    // Draws the bitmap over itself with a lighting filter built from its top-left pixel and the given color.
    public static Bitmap tint(Bitmap bitmap, int color) {
        Paint paint = new Paint();
        Canvas canvas = new Canvas(bitmap);

        // LightingColorFilter multiplies each channel by the top-left pixel's value and adds the
        // given color's value, clamping at 255. Drawing onto the bitmap itself requires it to be
        // mutable, because Canvas rejects an immutable bitmap.
        int defaultColor = bitmap.getPixel(0, 0);
        LightingColorFilter filter = new LightingColorFilter(defaultColor, color);
        paint.setColorFilter(filter);
        canvas.drawBitmap(bitmap, 0, 0, paint);

        return bitmap;
    }

    public ThumbnailAdapter(Context context, List values, List flags) {
        this.context = context;
        this.values = values;
        this.flags = flags;
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ThumbnailHolder viewHolder = (ThumbnailHolder) holder;

        bindThumbnail(viewHolder, position);

    }

    public void bindThumbnail(ThumbnailHolder viewHolder, final int position) {
        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The starting size is a tenth of the screen; a 1080x1920 display gives 108x192 pixels.
        layoutParams.width = displayMetrics.widthPixels / 10;
        layoutParams.height = displayMetrics.heightPixels / 10;
        viewHolder.thumbnail.setLayoutParams(layoutParams);
        viewHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onItemClick(position, view, "", true);
            }
        });
        // The asset is decoded again on every bind, and try-with-resources closes the stream. On
        // an IOException the trace is printed and the image is left as it was.
        try (InputStream stream = context.getAssets().open("1_color-for-change.png")) {
            Bitmap bitmap = BitmapFactory.decodeStream(stream);
            // A mutable ARGB_8888 copy is made because tint draws into the bitmap it receives.
            viewHolder.thumbnail.setImageBitmap(ThumbnailAdapter.tint(bitmap.copy(Bitmap.Config.ARGB_8888, true), (Integer) values.get(position)));
        } catch (IOException e) {
            e.printStackTrace();
        }

        // true keeps the tenth-of-screen size, and false makes the swatch an eighth: on a
        // 1080-wide screen, 108 versus 135 pixels.
        if ((Boolean) flags.get(position)) {
            layoutParams.width = displayMetrics.widthPixels / 10;
            layoutParams.height = displayMetrics.heightPixels / 10;
            viewHolder.thumbnail.setLayoutParams(layoutParams);
        } else {
            layoutParams.width = displayMetrics.widthPixels / 8;
            layoutParams.height = displayMetrics.heightPixels / 8;
            viewHolder.thumbnail.setLayoutParams(layoutParams);
        }
    }

    @Override
    public ThumbnailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.thumbnail_item, parent, false);
        return new ThumbnailHolder(itemView);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public class ThumbnailHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView thumbnail;

        public ThumbnailHolder(View itemView) {
            super(itemView);
            this.thumbnail = itemView.findViewById(R.id.thumbnail);
            // The whole row registers the holder's own click handler, while taps on the thumbnail
            // image use the listener set in bindThumbnail.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

        }
    }
}
