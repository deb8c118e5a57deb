package graphics;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

/**
 * Builds the rounded key drawable from a theme's key bitmap.
 */
public class RoundedDrawableFactory {
    /** A null corner radius rounds the corners by an eighth of the shorter side. */
    public static Drawable create(Resources res, Bitmap bitmap, Float cornerRadius) {
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(res, bitmap);
        // For example, a 120 x 80 bitmap gets a radius of 80 / 8 = 10.
        drawable.setCornerRadius(cornerRadius != null ? cornerRadius
                : Math.min(bitmap.getWidth(), bitmap.getHeight()) / 8f);
        return drawable;
    }
}
