/*
 * Tests that the GIF panel, opened from the shortcut row, loads GIFs page by page from a
 * GifServiceStandIn server and types a tapped GIF's URL, and that the panel stays usable when no
 * server answers. Each test sets the JVM's plain-HTTP proxy properties to a local port so that the
 * keyboard's requests go there, and the @After method clears them so later tests are not routed to
 * a closed port. KeyboardHarness supplies the running keyboard, its input view and the field's
 * text.
 */
package syleria.evening.halloween;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.ServerSocket;
import java.util.Arrays;

import gifservice.GifServiceStandIn;

/** The keyboard's GIF panel, against the GIF service stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GifPanelTest {

    @Before
    public void settings() {
        // Caps and vibration are turned off before the keyboard starts and reads them; commit()
        // writes synchronously, so the values are in place when KeyboardHarness is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("THEME_PREFS", Context.MODE_PRIVATE).edit()
                .putBoolean("capsEnable", false).putBoolean("vibEnable", false).commit();
    }

    @After
    public void noProxy() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /**
     * Requests that honour the standard JDK proxy properties go to localhost at this port,
     * whatever host their URL names.
     */
    private static void proxy(int port) {
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    private static GridView openGifs(KeyboardHarness keyboard) {
        GridView row = keyboard.inputView.findViewById(R.id.shortcutRow);
        // Position 2 of the shortcut row opens the GIF panel; getView with a null convertView
        // builds a fresh item that carries the adapter's click listener.
        row.getAdapter().getView(2, null, row).findViewById(R.id.shortcutButton).performClick();
        return keyboard.inputView.findViewById(R.id.gifGrid);
    }

    @Test
    public void showsPagesAndTypesTheTappedGif() throws Exception {
        // Port 0 lets the server take any free port, which port() reports back for the proxy
        // setting and for the expected URLs.
        GifServiceStandIn service = new GifServiceStandIn(0, new File("stubs/gif-service/gifs"));
        try {
            proxy(service.port());
            KeyboardHarness keyboard = new KeyboardHarness();
            GridView grid = openGifs(keyboard);
            assertTrue(grid.isShown());
            // Two waits: the first page brings 6 items and a second request brings the count to
            // 12, so the first two recorded offsets must be 0 and 6.
            Wait.until(() -> grid.getAdapter().getCount() >= 6);
            Wait.until(() -> grid.getAdapter().getCount() >= 12);
            // The list is read under its own lock because the server records requests while the
            // test runs.
            synchronized (service.offsets) {
                assertEquals(Arrays.asList(0, 6), service.offsets.subList(0, 2));
            }
            // Tapping position 1 types the URL of the second GIF, media/1.gif, on the proxied
            // localhost port.
            grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
            assertEquals("http://localhost:" + service.port() + "/media/1.gif", keyboard.text());

            // After Back, typing 'a' must append directly to the URL, which shows the keys are
            // back and still type into the same field.
            keyboard.inputView.findViewById(R.id.gifBack).performClick();
            assertFalse(grid.isShown());
            assertTrue(keyboard.keys.isShown());
            keyboard.tap('a');
            assertEquals("http://localhost:" + service.port() + "/media/1.gifa", keyboard.text());
        } finally {
            service.stop();
        }
    }

    @Test
    public void panelStaysUsableWhenNothingAnswers() throws Exception {
        int port;
        // Binding port 0 and then closing the socket leaves a free port with nothing listening, so
        // every proxied request fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        proxy(port);
        KeyboardHarness keyboard = new KeyboardHarness();
        GridView grid = openGifs(keyboard);
        // The sleep gives the failing request time to finish, and idling the main looper runs
        // whatever it posted; the grid must stay empty but shown.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, grid.getAdapter().getCount());
        assertTrue(grid.isShown());
        GridView row = keyboard.inputView.findViewById(R.id.shortcutRow);
        // Position 1 of the shortcut row opens the emoji panel, which shows the row still responds
        // after the failed load.
        row.getAdapter().getView(1, null, row).findViewById(R.id.shortcutButton).performClick();
        assertEquals(View.VISIBLE, keyboard.inputView.findViewById(R.id.emojiPanel).getVisibility());
    }
}
