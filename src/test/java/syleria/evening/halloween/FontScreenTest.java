/*
 * Opens the fonts screen with the keyboard service running and waits for its list. It checks that
 * three bundled fonts were copied to the Fonts folder and into KeyboardConfig, then taps the third
 * font. The tap must store index 2 in memory and in THEME_PREFS, show a dialog that closes within
 * five seconds of looper time, and flip the soft keyboard's visibility.
 */
package syleria.evening.halloween;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import syleria.evening.halloween.mykeyboard.FontLoadActivity;
import syleria.evening.halloween.syleria.Hkb_OnlineSimpleIMEService;
import syleria.evening.halloween.syleria.KeyboardConfig;

/** The fonts screen copies the bundled fonts and stores the one tapped as the keyboard font. */
@RunWith(RobolectricTestRunner.class)
public class FontScreenTest {

    @Test
    public void copiesBundledFontsAndStoresTheTappedOne() {
        // The keyboard service is created before the screen opens.
        Robolectric.setupService(Hkb_OnlineSimpleIMEService.class);
        FontLoadActivity activity = Robolectric.buildActivity(FontLoadActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_fontlist);
        // The list's adapter is attached after setup returns, so the test waits for it before
        // counting rows.
        Wait.until(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getItemCount());
        File fonts = new File(activity.getFilesDir(), "Fonts");
        assertTrue(new File(fonts, "style2.ttf").length() > 0);
        assertEquals(3, KeyboardConfig.fontArray.length);

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Visibility is recorded before the tap, because the last check expects the opposite state
        // afterwards.
        boolean keyboardShown = shadowOf(imm).isSoftInputVisible();
        Wait.row(list, 2, R.id.container).performClick();
        assertEquals(2, KeyboardConfig.fontStyleIndex);
        assertEquals(2, activity.getSharedPreferences("THEME_PREFS", Context.MODE_PRIVATE).getInt("CurrFontStyle", 0));
        // The dialog is open right after the tap and must be closed once five seconds have passed
        // on the main looper.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(!keyboardShown, shadowOf(imm).isSoftInputVisible());
    }
}
