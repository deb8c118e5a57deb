/*
 * Drives Settings_Activity under Robolectric and checks that each control writes its value both to
 * a static KeyboardConfig field and to the THEME_PREFS preferences. open() resets those statics
 * and computes the two height bases from the display, slide() ends a seekbar drag, and pickColor()
 * with press() work the HSV colour dialog. The height tests depend on the bases: one third of the
 * longer screen side for portrait and half the shorter side for landscape, plus a dp offset for
 * each seekbar step.
 */
package syleria.evening.halloween;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import syleria.evening.halloween.mykeyboard.Settings_Activity;
import syleria.evening.halloween.syleria.KeyboardConfig;

/** The settings screen stores each control in THEME_PREFS and KeyboardConfig. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private Settings_Activity activity;
    private SharedPreferences prefs;
    private int portraitBase;
    private int landscapeBase;
    private float density;

    @Before
    public void open() {
        // KeyboardConfig fields are static and can carry values over from an earlier test, so
        // every field read below starts from a known value; a height of -1 here leads to the base
        // height, as firstVisitWithNoStoredHeightTakesTheBase checks.
        KeyboardConfig.keyboardHeight = -1;
        KeyboardConfig.keyboardHeightLand = -1;
        KeyboardConfig.capsEnable = true;
        KeyboardConfig.soundEnable = false;
        KeyboardConfig.textColorCode = -1;
        KeyboardConfig.suggestionTextSize = 15;
        activity = Robolectric.buildActivity(Settings_Activity.class).setup().get();
        // Runs work the screen posted to the main looper during setup, before any field is read.
        shadowOf(Looper.getMainLooper()).idle();
        prefs = activity.getSharedPreferences("THEME_PREFS", Context.MODE_PRIVATE);
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        // Taking max and min keeps both bases the same in either orientation; on a 1080 x 1920
        // display portraitBase is 1920 / 3 = 640 and landscapeBase is 1080 / 2 = 540.
        portraitBase = Math.max(height, width) / 3;
        landscapeBase = Math.min(height, width) / 2;
        density = activity.getResources().getDisplayMetrics().density;
    }

    private void slide(int id, int progress) {
        SeekBar bar = activity.findViewById(id);
        bar.setProgress(progress);
        // setProgress alone does not end a drag, so the listener's onStopTrackingTouch is called
        // as a released thumb would call it, and settings are checked only after this call.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    /**
     * Opens a button's colour dialog and sets the hue in degrees with full saturation and value,
     * so hue 0 gives Color.RED, 120 gives Color.GREEN and 240 gives blue; the dialog is returned
     * unconfirmed so press() can choose the button.
     */
    private AlertDialog pickColor(int buttonId, int hue) {
        activity.findViewById(buttonId).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.hueBar)).setProgress(hue);
        ((SeekBar) dialog.findViewById(R.id.saturationBar)).setProgress(100);
        ((SeekBar) dialog.findViewById(R.id.valueBar)).setProgress(100);
        return dialog;
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Lets handlers posted by the button click run before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachControlStoresItsSetting() {
        ((CheckBox) activity.findViewById(R.id.capsCheckBox)).performClick();
        assertFalse(KeyboardConfig.capsEnable);
        assertFalse(prefs.getBoolean("capsEnable", true));

        slide(R.id.height_seekBar, 3);
        // Step 3 adds 110 dp; at density 2 with a 640 px base the height is 640 + 220 = 860.
        int height = portraitBase + (int) (110 * density);
        assertEquals(height, KeyboardConfig.keyboardHeight);
        assertEquals(height, prefs.getInt("keyboardHeight", -1));
        // progressDefault keeps the seekbar step, not the height in pixels.
        assertEquals(3, prefs.getInt("progressDefault", -1));

        slide(R.id.kbdEffects_suggetiontextsize, 4);
        // The suggestion text size goes from 15 to 14 when its seekbar is at 4.
        assertEquals(14, KeyboardConfig.suggestionTextSize);
        assertEquals(14, prefs.getInt("suggetiontextsize", -1));

        press(pickColor(R.id.kbdBkgd_textColor, 120), DialogInterface.BUTTON_POSITIVE);
        assertEquals(Color.GREEN, KeyboardConfig.textColorCode);
        assertEquals(Color.GREEN, prefs.getInt("textColorCode", 0));
        assertTrue(prefs.getBoolean("isColorCodeChange", false));

        // Cancelling a blue choice leaves green in both places.
        press(pickColor(R.id.kbdBkgd_textColor, 240), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Color.GREEN, KeyboardConfig.textColorCode);
        assertEquals(Color.GREEN, prefs.getInt("textColorCode", 0));

        press(pickColor(R.id.kbdBkgd_hintColor, 0), DialogInterface.BUTTON_POSITIVE);
        assertEquals(Color.RED, KeyboardConfig.hintColorCode);
        assertEquals(Color.RED, prefs.getInt("hintColorCode", 0));

        ((CheckBox) activity.findViewById(R.id.soundCheckBox)).performClick();
        assertTrue(KeyboardConfig.soundEnable);
        assertTrue(prefs.getBoolean("soundEnable", false));
        slide(R.id.kbdEffects_seekBar, 80);
        // Progress 80 on the sound seekbar is stored as a volume of 0.8.
        assertEquals(0.8f, KeyboardConfig.soundLevel, 0.001f);
        assertEquals(0.8f, prefs.getFloat("soundLevel", 0), 0.001f);
    }

    @Test
    public void heightStepsForBothOrientations() {
        // Offsets in dp for seekbar steps 0 to 4; step 1 in portrait and step 2 in landscape add
        // nothing, and these are the steps a first visit shows.
        int[] portraitDp = {-20, 0, 60, 110, 160};
        int[] landscapeDp = {-20, -10, 0, 20, 40};
        for (int step = 0; step <= 4; step++) {
            slide(R.id.height_seekBar, step);
            slide(R.id.land_height_seekBar, step);
            // Converts the dp offset to pixels, truncated toward zero; for example, step 0 at
            // density 1.5 gives -(int) 30.0 = -30, so portrait expects portraitBase - 30.
            int p = portraitDp[step] < 0 ? -(int) (-portraitDp[step] * density) : (int) (portraitDp[step] * density);
            int l = landscapeDp[step] < 0 ? -(int) (-landscapeDp[step] * density) : (int) (landscapeDp[step] * density);
            assertEquals(portraitBase + p, KeyboardConfig.keyboardHeight);
            assertEquals(landscapeBase + l, KeyboardConfig.keyboardHeightLand);
            // The landscape step is stored under its own key at every step.
            assertEquals(step, prefs.getInt("progressDefaultLand", -1));
        }
    }

    @Test
    public void firstVisitWithNoStoredHeightTakesTheBase() {
        // With the -1 heights from open() and nothing stored, both heights equal the bases, the
        // seekbars sit on their zero-offset steps and no height is written.
        assertEquals(portraitBase, KeyboardConfig.keyboardHeight);
        assertEquals(landscapeBase, KeyboardConfig.keyboardHeightLand);
        assertEquals(1, ((SeekBar) activity.findViewById(R.id.height_seekBar)).getProgress());
        assertEquals(2, ((SeekBar) activity.findViewById(R.id.land_height_seekBar)).getProgress());
        assertEquals(-1, prefs.getInt("keyboardHeight", -1));
    }

    @Test
    @Config(qualifiers = "land")
    public void heightsSetWhileHeldInLandscapeUseThePortraitScreenBases() {
        assertEquals(portraitBase, KeyboardConfig.keyboardHeight);
        slide(R.id.land_height_seekBar, 2);
        assertEquals(landscapeBase, prefs.getInt("keyboardHeightLand", -1));
    }
}
