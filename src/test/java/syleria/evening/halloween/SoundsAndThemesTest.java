/*
 * Robolectric tests for the key sound list in Music_Activity and the theme grid in
 * OnlineThemeActivity. Both screens fill their lists from background work, so each test polls with
 * Wait.until, which runs the main looper between checks, and reaches row views through Wait.row.
 * Playing and setting a sound, installing and reapplying a theme, and the failure paths are
 * checked through files under the app's files folder, THEME_PREFS, toasts and dialogs. Paths and
 * flags live in static KeyboardConfig fields, which tests set before opening a screen.
 */
package syleria.evening.halloween;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import syleria.evening.halloween.mykeyboard.Music_Activity;
import syleria.evening.halloween.mykeyboard.OnlineThemeActivity;
import syleria.evening.halloween.syleria.KeyboardConfig;

/** Key sounds and themes. */
@RunWith(RobolectricTestRunner.class)
public class SoundsAndThemesTest {

    @After
    public void restore() {
        // assetsBundled is static and unreadablePackageLeavesNoArchive sets it to false, so it is
        // put back after every test.
        KeyboardConfig.assetsBundled = true;
    }

    static RecyclerView openThemes() {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // sdPath is set before the screen is built, so theme files land under the app's files
        // folder where the tests look for them.
        KeyboardConfig.sdPath = context.getFilesDir().getAbsolutePath() + KeyboardConfig.keyboardFolderPath;
        OnlineThemeActivity activity = Robolectric.buildActivity(OnlineThemeActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.list_view);
        // The adapter appears only after the theme list has loaded.
        Wait.until(() -> grid.getAdapter() != null);
        return grid;
    }

    @Test
    public void soundsPlayStopAndSet() {
        Music_Activity activity = Robolectric.buildActivity(Music_Activity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rc);
        Wait.until(() -> list.getAdapter() != null);
        assertEquals(4, list.getAdapter().getItemCount());
        File sound = new File(activity.getFilesDir(), "Notifications/boo.mp3");
        // ShadowMediaPlayer needs media info for a data source before it can play it; this
        // registers a 120 ms clip with no preparation delay for the file that play writes to
        // Notifications/boo.mp3.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.fromFile(sound)),
                new ShadowMediaPlayer.MediaInfo(120, 0));

        Wait.row(list, 0, R.id.play).performClick();
        // Play swaps the row's buttons, showing stop and hiding play, and by then the sound file
        // has been written.
        Wait.until(() -> Wait.row(list, 0, R.id.stop).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, Wait.row(list, 0, R.id.play).getVisibility());
        assertTrue(sound.length() > 0);

        Wait.row(list, 0, R.id.stop).performClick();
        assertEquals(View.VISIBLE, Wait.row(list, 0, R.id.play).getVisibility());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, setting a sound must still work.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Wait.row(list, 1, R.id.set).performClick();
        SharedPreferences prefs = activity.getSharedPreferences("THEME_PREFS", Context.MODE_PRIVATE);
        // The stored name is the sound's name without .mp3, and the file is copied into
        // keyMusicPath.
        Wait.until(() -> "click".equals(prefs.getString("KeyMusicName", "")));
        assertEquals("click", KeyboardConfig.keyMusicName);
        assertTrue(new File(KeyboardConfig.keyMusicPath, "click.mp3").length() > 0);
    }

    @Test
    public void themeInstallsAndAppliesOnce() {
        RecyclerView grid = openThemes();
        Context context = grid.getContext();
        assertEquals(2, grid.getAdapter().getItemCount());

        Wait.row(grid, 0, R.id.setTheme).performClick();
        File keyboardImage = new File(context.getFilesDir(), "keyboard_image.png");
        // The toast text has a trailing space and is compared exactly.
        Wait.until(() -> "Downloaded Successfully ".equals(ShadowToast.getTextOfLatestToast()));
        String themes = KeyboardConfig.sdPath + "Themes";
        assertTrue(new File(themes, "theme1/top_bg.png").length() > 0);
        assertTrue(new File(themes, "theme1/xhdpi/key_unpresed.9.png").length() > 0);
        assertTrue(keyboardImage.length() > 0);
        // The downloaded archive under temp is deleted once it has been extracted.
        assertFalse(new File(KeyboardConfig.sdPath + "temp/theme0.zip").exists());
        SharedPreferences prefs = context.getSharedPreferences("THEME_PREFS", Context.MODE_PRIVATE);
        assertTrue(prefs.getBoolean("onlineThemeSelected", false));
        // Row 0 is stored as theme number 1, and the stored package name is the Themes folder
        // path.
        assertEquals(1, prefs.getInt("selectedThemeNoOnline", 0));
        assertEquals(themes, prefs.getString("onlineSelectedThemePackageName", ""));

        // With the theme already installed, a second click applies it without installing again and
        // writes keyboard_image.png anew.
        keyboardImage.delete();
        Wait.row(grid, 0, R.id.setTheme).performClick();
        Wait.until(() -> "Theme Applied!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(keyboardImage.length() > 0);

        // A freshly opened grid labels the applied theme's button Applied and the other button
        // Set.
        RecyclerView reopened = openThemes();
        assertEquals("Applied", ((Button) Wait.row(reopened, 0, R.id.setTheme)).getText().toString());
        assertEquals("Set", ((Button) Wait.row(reopened, 1, R.id.setTheme)).getText().toString());
    }

    @Test
    public void unplayableOrUncopiedSoundIsReported() throws Exception {
        Music_Activity activity = Robolectric.buildActivity(Music_Activity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rc);
        Wait.until(() -> list.getAdapter() != null);
        // No media info is registered for row 2 in this test, so playing it ends with a toast and
        // the play button stays visible.
        Wait.row(list, 2, R.id.play).performClick();
        Wait.until(() -> "Can not play this music".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, Wait.row(list, 2, R.id.play).getVisibility());

        File blocked = new File(activity.getFilesDir(), "blocked");
        assertTrue(blocked.createNewFile());
        // A plain file named blocked sits where a directory above the sound folder would be, so
        // the copy cannot create its folder; the failure toast shows and no name is stored.
        KeyboardConfig.keyMusicPath = blocked.getPath() + "/Notifications";
        Wait.row(list, 3, R.id.set).performClick();
        Wait.until(() -> "Failed to load music".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", activity.getSharedPreferences("THEME_PREFS", Context.MODE_PRIVATE).getString("KeyMusicName", ""));
    }

    @Test
    public void soundAndThemeListsAreFilledOnTheUiThread() throws Exception {
        // create() alone, without resume, is enough to start loading both lists.
        RecyclerView sounds = Robolectric.buildActivity(Music_Activity.class).create().get().findViewById(R.id.rc);
        RecyclerView themes = Robolectric.buildActivity(OnlineThemeActivity.class).create().get().findViewById(R.id.list_view);
        // Real time passes but the main looper is not run, so null adapters show the lists are set
        // on the UI thread and not from the background thread.
        Thread.sleep(500);
        assertNull(sounds.getAdapter());
        assertNull(themes.getAdapter());
        Wait.until(() -> sounds.getAdapter() != null && themes.getAdapter() != null);
    }

    @Test
    public void lostConnectionEndsTheCopyWithoutExtracting() throws Exception {
        RecyclerView grid = openThemes();
        ConnectivityManager connectivity = (ConnectivityManager) grid.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a network, installing row 1 ends with the spinner dismissed; a second later the
        // spinner is still the only dialog ever shown and no toast has appeared.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Wait.row(grid, 1, R.id.setTheme).performClick();
        Wait.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedExtractionClosesTheSpinner() throws Exception {
        RecyclerView grid = openThemes();
        new File(KeyboardConfig.sdPath).mkdirs();
        // A plain file at the Themes path makes extraction fail, which must show the failure toast
        // and dismiss the spinner.
        assertTrue(new File(KeyboardConfig.sdPath + "Themes").createNewFile());
        Wait.row(grid, 0, R.id.setTheme).performClick();
        Wait.until(() -> "Theme could not be installed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void unreadablePackageLeavesNoArchive() {
        RecyclerView grid = openThemes();
        Context context = grid.getContext();
        // With bundled assets off, the theme package cannot be read, and neither the temp archive
        // nor any extracted file may remain.
        KeyboardConfig.assetsBundled = false;
        Wait.row(grid, 1, R.id.setTheme).performClick();
        Wait.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(new File(KeyboardConfig.sdPath + "temp/theme1.zip").exists());
        assertFalse(new File(KeyboardConfig.sdPath + "Themes/theme2/top_bg.png").exists());
    }
}
