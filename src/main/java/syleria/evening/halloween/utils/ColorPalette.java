/*
 * Builds a fixed palette of opaque ARGB ints from HSV triples: vivid hues first, then lighter
 * tints, darker shades and a gray ramp, in that order, for 125 entries.
 */
package syleria.evening.halloween.utils;

import android.graphics.Color;

import java.util.ArrayList;

public abstract class ColorPalette {
    /**
     * Alpha 255 makes every result opaque; h is in degrees, while s and v run from 0 to 1.
     */
    public static int hsvToColor(float h, float s, float v) {
        return Color.HSVToColor(255, new float[]{h, s, v});
    }

    public static ArrayList buildColorPalette() {
        ArrayList colorPalette = new ArrayList();
        // Hue steps 0, 20 … 360, so each pass covers 19 hues.
        for (int h = 0; h <= 360; h+=20) {
            colorPalette.add(hsvToColor(h, 1.0f, 1.0f));
        }
        for (int h = 0; h <= 360; h+=20) {
            colorPalette.add(hsvToColor(h, 0.25f, 1.0f));
            colorPalette.add(hsvToColor(h, 0.5f, 1.0f));
            colorPalette.add(hsvToColor(h, 0.75f, 1.0f));
        }
        for (int h = 0; h <= 360; h+=20) {
            colorPalette.add(hsvToColor(h, 1.0f, 0.5f));
            colorPalette.add(hsvToColor(h, 1.0f, 0.75f));
        }
        // Eleven grays from black to white; the step is counted in tenths so white is not lost
        // to float rounding.
        for (int v = 0; v <= 10; v++) {
            colorPalette.add(hsvToColor(0.0f, 0.0f, v / 10.0f));
        }
        return colorPalette;
    }
}
