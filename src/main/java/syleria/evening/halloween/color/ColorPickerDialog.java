/*
 * Builds an AlertDialog whose sliders edit a shared hsv array and an alpha value, and repaints the
 * preview swatch after each change. The starting colour is split into HSV and alpha before the
 * sliders are set, so the dialog opens on that colour. OK reports Color.HSVToColor(alpha, hsv),
 * while Cancel, Back and a tap outside the dialog all call onCancel. Call show to display it.
 */
package syleria.evening.halloween.color;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import syleria.evening.halloween.R;

/**
 * Picks a colour with hue, saturation and brightness sliders (and opacity when alpha is allowed) over
 * a preview swatch. OK hands the colour to the listener; Cancel calls onCancel.
 */
public class ColorPickerDialog {

    public interface ColorPickerListener {
        void onOk(ColorPickerDialog dialog, int color);

        void onCancel(ColorPickerDialog dialog);
    }

    private final AlertDialog dialog;
    private final View preview;
    /**
     * Hue in degrees, then saturation and brightness as 0 to 1, in the layout Color.colorToHSV and
     * HSVToColor use.
     */
    private final float[] hsv = new float[3];
    private int alpha;

    public ColorPickerDialog(Context context, int color, boolean supportsAlpha, final ColorPickerListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_color_picker, null);
        Color.colorToHSV(color, hsv);
        // Without alpha support the colour is forced opaque whatever alpha the input had.
        alpha = supportsAlpha ? Color.alpha(color) : 255;
        preview = view.findViewById(R.id.colorPreview);
        // Hue progress maps to degrees with scale 1, while saturation and brightness use 0–100
        // divided by 100, so progress 45 becomes 0.45.
        bind(view.findViewById(R.id.hueBar), Math.round(hsv[0]), 0, 1f);
        bind(view.findViewById(R.id.saturationBar), Math.round(hsv[1] * 100), 1, 100f);
        bind(view.findViewById(R.id.valueBar), Math.round(hsv[2] * 100), 2, 100f);
        SeekBar alphaBar = view.findViewById(R.id.alphaBar);
        // Progress is set before the listener is attached, so this does not fire a change.
        alphaBar.setProgress(alpha);
        alphaBar.setOnSeekBarChangeListener(new Change() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                alpha = progress;
                updatePreview();
            }
        });
        if (!supportsAlpha) {
            alphaBar.setVisibility(View.GONE);
            view.findViewById(R.id.alphaLabel).setVisibility(View.GONE);
        }
        // Needed once, because setting the sliders' starting progress fired no listener and so
        // painted nothing.
        updatePreview();
        dialog = new AlertDialog.Builder(context)
                .setView(view)
                .setPositiveButton(android.R.string.ok, (d, which) -> listener.onOk(this, getColor()))
                .setNegativeButton(android.R.string.cancel, (d, which) -> listener.onCancel(this))
                .setOnCancelListener(d -> listener.onCancel(this))
                .create();
    }

    /**
     * Attaches the listener only after setProgress, so hsv keeps the unrounded values from
     * colorToHSV until the user moves the bar.
     */
    private void bind(SeekBar bar, int progress, final int component, final float scale) {
        bar.setProgress(progress);
        bar.setOnSeekBarChangeListener(new Change() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                hsv[component] = value / scale;
                updatePreview();
            }
        });
    }

    private int getColor() {
        return Color.HSVToColor(alpha, hsv);
    }

    private void updatePreview() {
        preview.setBackgroundColor(getColor());
    }

    public void show() {
        dialog.show();
    }

    /**
     * Leaves the start and stop callbacks empty so each slider only supplies onProgressChanged.
     */
    private abstract static class Change implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
