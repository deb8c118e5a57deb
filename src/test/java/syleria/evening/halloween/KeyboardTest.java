/*
 * Types into the harness's field and checks the text: letters, shift, space, delete, the symbols
 * layout, automatic caps at sentence starts and vibration on key taps. The @Before stores caps,
 * vibration and suggestions off before each KeyboardHarness is built, and a test that needs other
 * settings writes them before building its keyboard.
 */
package syleria.evening.halloween;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.os.Vibrator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import syleria.evening.halloween.syleria.KeyboardConfig;

/** The keyboard types into the focused field. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardTest {

    /** The settings as the settings screen stores them; the keyboard reads them when it starts. */
    @Before
    public void settings() {
        settings(false, false);
    }

    /**
     * Suggestions are always off, so the strip never changes the typed text.
     */
    private static void settings(boolean caps, boolean vibrate) {
        RuntimeEnvironment.getApplication().getSharedPreferences("THEME_PREFS", Context.MODE_PRIVATE).edit()
                .putBoolean("capsEnable", caps).putBoolean("vibEnable", vibrate)
                .putBoolean("suggestionEnable", false).commit();
    }

    @Test
    public void typesLettersShiftSpaceDeleteAndSymbols() {
        KeyboardHarness keyboard = new KeyboardHarness();
        // Shift capitalises only the next letter, giving "Hi there", not all caps.
        keyboard.tap(Keyboard.KEYCODE_SHIFT);
        keyboard.type("hi there");
        assertEquals("Hi there", keyboard.text());
        keyboard.tap(Keyboard.KEYCODE_DELETE);
        assertEquals("Hi ther", keyboard.text());
        // The digit key exists only on the symbols layout, so the mode change must come first.
        keyboard.tap(Keyboard.KEYCODE_MODE_CHANGE);
        keyboard.tap('7');
        assertEquals("Hi ther7", keyboard.text());
    }

    @Test
    public void capsAtSentenceStartWhenEnabled() {
        settings(true, false);
        KeyboardHarness keyboard = new KeyboardHarness();
        // With caps on, both the first letter and the letter after ". " become capitals.
        keyboard.type("ok. so");
        assertEquals("Ok. So", keyboard.text());
    }

    @Test
    public void vibratesOnlyWhenEnabled() {
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        KeyboardHarness keyboard = new KeyboardHarness();
        keyboard.tap('a');
        assertEquals(0, shadowOf(vibrator).getMilliseconds());
        // The static flag is read at each tap, so changing it after the keyboard starts takes
        // effect on the next key; either vibrator state counts as proof.
        KeyboardConfig.vibEnable = true;
        keyboard.tap('b');
        assertTrue(shadowOf(vibrator).isVibrating() || shadowOf(vibrator).getMilliseconds() > 0);
    }
}
