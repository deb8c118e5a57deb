/*
 * Draws the keyboard with native graphics and checks pixel colours against the saved background
 * colour or photo, and against the key and top-bar images blended at their saved transparency. It
 * also checks that every key label is drawn inside its key. Settings go into THEME_PREFS before
 * each KeyboardHarness is built, since the keyboard reads them when it starts. draw captures the
 * whole input view and the key view's offset inside it, so key coordinates, which are relative to
 * the key view, can be turned into bitmap pixels.
 */
package syleria.evening.halloween;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.inputmethodservice.Keyboard;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The keyboard is drawn in the look the user saved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KeyboardLookTest {
    private static final int BLACK = 0xFF000000;
    private SharedPreferences prefs;

    @Before
    public void settings() {
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("THEME_PREFS", Context.MODE_PRIVATE);
        // CurrLang 0 selects the default layout, so key indexes used below always refer to the
        // same keys.
        prefs.edit().putBoolean("capsEnable", false).putBoolean("vibEnable", false).putInt("CurrLang", 0).commit();
    }

    /** The input view as the screen shows it, and the key view's place in it. */
    private static Bitmap draw(KeyboardHarness keyboard, int[] keysOrigin) {
        // The bitmap takes the laid-out size of the input view; the harness's idle after adding it
        // to the activity gives it a non-zero size.
        Bitmap bitmap = Bitmap.createBitmap(keyboard.inputView.getWidth(), keyboard.inputView.getHeight(), Bitmap.Config.ARGB_8888);
        keyboard.inputView.draw(new Canvas(bitmap));
        int[] input = new int[2];
        keyboard.inputView.getLocationInWindow(input);
        keyboard.keys.getLocationInWindow(keysOrigin);
        // Subtracting the input view's window position makes the offset relative to the bitmap;
        // for example, input at (0, 900) and keys at (0, 960) give (0, 60).
        keysOrigin[0] -= input[0];
        keysOrigin[1] -= input[1];
        return bitmap;
    }

    /** The pixel in the gap between the first two keys of the top row. */
    private static int betweenKeys(KeyboardHarness keyboard) {
        int[] origin = new int[2];
        Bitmap bitmap = draw(keyboard, origin);
        Keyboard.Key second = keyboard.keys.getKeyboard().getKeys().get(1);
        // Sampled at the second key's left edge, halfway down the top row, where the tests expect
        // to see the background rather than a key image.
        return bitmap.getPixel(origin[0] + second.x, origin[1] + second.y + second.height / 2);
    }

    @Test
    public void savedColourAndPhotoShowBetweenTheKeys() throws Exception {
        // With ispotraitbgcolorchange true the background is the solid defaultBgColor.
        prefs.edit().putBoolean("ispotraitbgcolorchange", true).putInt("defaultBgColor", 0xFF00C853).commit();
        assertEquals(0xFF00C853, betweenKeys(new KeyboardHarness()));

        // With the flag false, the photo saved as keyboard_image.png in the files directory is
        // used; a single colour means any scaling still gives 0xFF2962FF.
        Bitmap photo = Bitmap.createBitmap(40, 28, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF2962FF);
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getFilesDir(), "keyboard_image.png"))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        prefs.edit().putBoolean("ispotraitbgcolorchange", false).commit();
        assertEquals(0xFF2962FF, betweenKeys(new KeyboardHarness()));
    }

    private static void assertBlend(int colour, int alpha, int pixel) {
        // Over black, a key image at alpha a shows each channel times a/255; for example 255 at
        // alpha 128 gives 128. The loop checks blue, green and red (shifts 0, 8 and 16) within 3
        // to allow for rounding.
        int expected = Color.rgb(Color.red(colour) * alpha / 255, Color.green(colour) * alpha / 255, Color.blue(colour) * alpha / 255);
        for (int shift = 0; shift <= 16; shift += 8) {
            assertTrue(Integer.toHexString(pixel), Math.abs((expected >> shift & 0xFF) - (pixel >> shift & 0xFF)) <= 3);
        }
    }

    /** Keys (off their label) and the empty suggestion strip, over a black background. */
    private void assertKeyAndTopBar(int keyColour, int topColour) {
        // KeyTrans and transparentTopbg are the alphas used by assertBlend; the black background
        // turns the blend into a plain scaling.
        prefs.edit().putBoolean("ispotraitbgcolorchange", true).putInt("defaultBgColor", BLACK)
                .putInt("KeyTrans", 128).putInt("transparentTopbg", 204).commit();
        KeyboardHarness keyboard = new KeyboardHarness();
        int[] origin = new int[2];
        Bitmap bitmap = draw(keyboard, origin);
        Keyboard.Key key = keyboard.keys.getKeyboard().getKeys().get(12);
        // Key 12 is sampled at its centre column, one fifth down from its top, so the pixel comes
        // from the key image and not from its label.
        assertBlend(keyColour, 128, bitmap.getPixel(origin[0] + key.x + key.width / 2, origin[1] + key.y + key.height / 5));
        View strip = keyboard.inputView.findViewById(R.id.suggestionStrip);
        // getTop is relative to the parent, so the parent's top is added; this matches the bitmap
        // row when the parent sits directly in the input view at its top.
        assertBlend(topColour, 204, bitmap.getPixel(strip.getWidth() / 2, ((View) strip.getParent()).getTop() + strip.getTop() + strip.getHeight() / 2));
    }

    @Test
    public void stockKeyAndTopImagesWithoutATheme() {
        // With no online theme selected the keyboard uses its stock images, whose colours are
        // given here.
        prefs.edit().putBoolean("onlineThemeSelected", false).commit();
        assertKeyAndTopBar(Color.rgb(94, 53, 177), Color.rgb(49, 27, 146));
    }

    @Test
    public void installedThemeGivesKeyAndTopImages() {
        // Applies the first theme through the themes screen and waits for the success toast before
        // building the keyboard that should use its orange images.
        RecyclerView grid = SoundsAndThemesTest.openThemes();
        Wait.row(grid, 0, R.id.setTheme).performClick();
        Wait.until(() -> "Downloaded Successfully ".equals(ShadowToast.getTextOfLatestToast()));
        assertKeyAndTopBar(Color.rgb(255, 111, 0), Color.rgb(255, 111, 0));
    }

    /** Records where each label is drawn and how wide it is. */
    private static class LabelCanvas extends Canvas {
        final List<float[]> labels = new ArrayList<>();

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            Paint.FontMetrics metrics = paint.getFontMetrics();
            float half = paint.measureText(text) / 2;
            labels.add(new float[]{x - half, y + metrics.ascent, x + half, y + metrics.descent});
        }
    }

    private static void assertLabelsFit(KeyboardHarness keyboard) {
        LabelCanvas canvas = new LabelCanvas();
        // Draws the key view onto the recording canvas; the size check requires exactly one
        // drawText per key, so entry i can be paired with key i.
        keyboard.keys.onDraw(canvas);
        List<Keyboard.Key> keys = keyboard.keys.getKeyboard().getKeys();
        assertEquals(keys.size(), canvas.labels.size());
        for (int i = 0; i < keys.size(); i++) {
            Keyboard.Key key = keys.get(i);
            float[] label = canvas.labels.get(i);
            assertTrue(key.label + " " + label[0] + ".." + label[2] + " in key " + key.x + "+" + key.width,
                    label[0] >= key.x && label[2] <= key.x + key.width && label[1] >= key.y && label[3] <= key.y + key.height);
        }
    }

    @Test
    public void everyLabelFitsItsKey() {
        KeyboardHarness keyboard = new KeyboardHarness();
        assertLabelsFit(keyboard);
        // The symbols layout is checked on the same keyboard after the mode change, then the
        // layout for CurrLang 21 on a freshly built keyboard.
        keyboard.tap(Keyboard.KEYCODE_MODE_CHANGE);
        assertLabelsFit(keyboard);
        prefs.edit().putInt("CurrLang", 21).commit();
        assertLabelsFit(new KeyboardHarness());
    }
}
