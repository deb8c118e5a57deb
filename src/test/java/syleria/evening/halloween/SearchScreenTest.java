/*
 * Robolectric checks on SearchGoogleActivity and the static KeyboardConfig.searchScreenShown flag
 * it shares with the keyboard. Once set up, the screen shows the search field, asks for the soft
 * keyboard to stay visible and raises the flag. A search click, or losing window focus, finishes
 * it.
 */
package syleria.evening.halloween;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import syleria.evening.halloween.mykeyboard.SearchGoogleActivity;
import syleria.evening.halloween.syleria.KeyboardConfig;

/** The web search screen the keyboard opens. */
@RunWith(RobolectricTestRunner.class)
public class SearchScreenTest {

    @Test
    public void opensWithFieldAndKeyboardAndSearchClosesIt() {
        SearchGoogleActivity activity = Robolectric.buildActivity(SearchGoogleActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.searchField));
        // softInputMode also carries adjust bits, so only the state bits are compared.
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE,
                activity.getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE);
        assertTrue(KeyboardConfig.searchScreenShown);
        activity.findViewById(R.id.searchBtn).performClick();
        assertTrue(activity.isFinishing());
        // The same click that finishes the screen clears the flag again.
        assertFalse(KeyboardConfig.searchScreenShown);
    }

    @Test
    public void losingWindowFocusClosesIt() {
        ActivityController<SearchGoogleActivity> controller = Robolectric.buildActivity(SearchGoogleActivity.class).setup();
        // The callback is called directly, as the window manager would call it when another window
        // takes focus.
        controller.get().onWindowFocusChanged(false);
        assertTrue(controller.get().isFinishing());
    }
}
