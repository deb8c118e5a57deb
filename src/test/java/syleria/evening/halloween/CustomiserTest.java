/*
 * Exercises the keyboard customiser screen under Robolectric. Each test opens the screen with
 * image access granted and waits until the bundled fonts are listed. The tests tap palette, colour
 * and font rows, move the opacity bar, reset the theme, pick a gallery photo or break the
 * dictionary copy, then check what lands in THEME_PREFS, in KeyboardConfig, on disk, in toasts and
 * in the alarm manager. A last test drives PermissionManager's result handling directly.
 */
package syleria.evening.halloween;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import syleria.evening.halloween.mykeyboard.ChooseKeypadImage_Activity;
import syleria.evening.halloween.mykeyboard.ImageCropActivity;
import syleria.evening.halloween.syleria.KeyboardConfig;
import syleria.evening.halloween.utils.ColorPalette;
import syleria.evening.halloween.utils.PermissionManager;

/** The keyboard-look customiser. */
@RunWith(RobolectricTestRunner.class)
public class CustomiserTest {
    /**
     * Set anew before each test by open.
     */
    private ActivityController<ChooseKeypadImage_Activity> controller;
    private ChooseKeypadImage_Activity activity;
    private SharedPreferences prefs;

    @Before
    public void open() {
        // Both keyboard flags are set to true before the screen is built.
        ImeState.set(true, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        controller = Robolectric.buildActivity(ChooseKeypadImage_Activity.class).setup();
        activity = controller.get();
        prefs = activity.getSharedPreferences("THEME_PREFS", Context.MODE_PRIVATE);
        // Waiting for three fonts both in memory and in the stored list means every test starts
        // after the font setup is done.
        Wait.until(() -> KeyboardConfig.fontArray.length == 3 && prefs.getString("fontArray", "").length() > 0);
        // Then runs the main-thread work posted within the next five seconds of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /**
     * Returns the view with viewId inside the given row of a list, waiting for that row to exist.
     */
    private View item(int listId, int position, int viewId) {
        return Wait.row(activity.findViewById(listId), position, viewId);
    }

    @Test
    public void firstOpenCopiesFontsAndFillsTheLists() {
        assertTrue(new File(activity.getFilesDir(), "Fonts/style3.ttf").length() > 0);
        // Three fonts are bundled, so the font list has three rows; the background list has one
        // row per palette colour.
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.ck_fontRecyclerView)).getAdapter().getItemCount());
        assertEquals(ColorPalette.buildColorPalette().size(),
                ((RecyclerView) activity.findViewById(R.id.ck_backgroundRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void paletteTextColourFontAndOpacityAreStored() {
        // The colour expected from tapping row 3 is read from the same palette that the list is
        // built from.
        int colour = (Integer) ColorPalette.buildColorPalette().get(3);
        item(R.id.ck_backgroundRecyclerView, 3, R.id.thumbnail).performClick();
        assertEquals(colour, KeyboardConfig.defaultBgColor);
        assertEquals(colour, prefs.getInt("defaultBgColor", 0));
        // One palette tap marks the colour change for both orientations.
        assertTrue(prefs.getBoolean("ispotraitbgcolorchange", false));
        assertTrue(prefs.getBoolean("islandscapebgcolorchange", false));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        item(R.id.ck_colorRecyclerView, 5, R.id.thumbnail).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The font colour is stored twice: once as the row index and once as the resolved colour
        // value.
        assertEquals(5, prefs.getInt("CurrFontColor", -1));
        assertEquals((int) (Integer) ColorPalette.buildColorPalette().get(5), prefs.getInt("textColorCode", 0));

        item(R.id.ck_fontRecyclerView, 2, R.id.frame1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(2, prefs.getInt("CurrFontStyle", 0));
        assertEquals(2, KeyboardConfig.fontStyleIndex);

        SeekBar opacity = activity.findViewById(R.id.ck_opacitySeekBar);
        // Setting the progress alone stores nothing; the store happens in the stop-tracking
        // callback, which is called by hand.
        opacity.setProgress(100);
        shadowOf(opacity).getOnSeekBarChangeListener().onStopTrackingTouch(opacity);
        assertEquals(100, prefs.getInt("KeyTrans", 0));
        // At progress 100 the top bar value is 200; at 200 it is held at 255.
        assertEquals(200, prefs.getInt("transparentTopbg", 0));
        opacity.setProgress(200);
        shadowOf(opacity).getOnSeekBarChangeListener().onStopTrackingTouch(opacity);
        assertEquals(255, prefs.getInt("transparentTopbg", 0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void paletteSwatchShowsItsColour() {
        int colour = (Integer) ColorPalette.buildColorPalette().get(3);
        ImageView swatch = (ImageView) item(R.id.ck_backgroundRecyclerView, 3, R.id.thumbnail);
        Bitmap bitmap = ((BitmapDrawable) swatch.getDrawable()).getBitmap();
        assertEquals(colour, bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
    }

    @Test
    public void resetRestoresTheStockTheme() {
        item(R.id.ck_backgroundRecyclerView, 3, R.id.thumbnail).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // A colour is applied first, so the reset has something to undo.
        activity.findViewById(R.id.ck_resetThemeButton).performClick();
        // The stock background appears on disk only after a delay, so the test waits for
        // keyboard_image.png before reading the preferences.
        Wait.until(() -> new File(activity.getFilesDir(), "keyboard_image.png").exists());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The restored values equal the defaults loadPreferences uses: no background colour
        // change, text colour -1 and font style 0.
        assertFalse(prefs.getBoolean("ispotraitbgcolorchange", true));
        assertEquals(-1, prefs.getInt("textColorCode", 0));
        assertEquals(0, prefs.getInt("CurrFontStyle", -1));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void galleryPickOpensCropAndLeavingSetsTheAlarm() throws Exception {
        File photo = new File(activity.getCacheDir(), "photo.png");
        // 2000 x 1500 is larger than the test screen, so the screen must scale it down when
        // decoding.
        Bitmap bitmap = Bitmap.createBitmap(2000, 1500, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Tapping the gallery tab starts a pick for result, which the test captures and answers.
        activity.findViewById(R.id.ck_tabLayout2).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked photo comes back as a file Uri.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The crop screen starts some time after the result arrives, so the test waits for it.
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ImageCropActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Decoded at a quarter of its size to fit the 320 x 470 px screen.
        assertEquals(500, BitmapFactory.decodeFile(ChooseKeypadImage_Activity.tempPhotoFile.getPath()).getWidth());

        // Leaving the screen schedules the photo reminder: one alarm repeating daily, whose
        // pending intent starts a service.
        controller.pause().stop().destroy();
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        assertEquals(AlarmManager.INTERVAL_DAY, shadowOf(alarms).getScheduledAlarms().get(0).getIntervalMs());
        assertTrue(shadowOf(shadowOf(alarms).getScheduledAlarms().get(0).operation).isService());
    }

    @Test
    public void failedDictionaryCopyIsShown() throws Exception {
        File dictionaries = new File(activity.getFilesDir(), "dictionaries");
        // Replacing the dictionaries folder with a plain file makes the next copy into it fail.
        FileUtils.deleteDirectory(dictionaries);
        assertTrue(dictionaries.createNewFile());
        // A second instance of the screen runs the copy again and must report the failure in a
        // toast.
        Robolectric.buildActivity(ChooseKeypadImage_Activity.class).setup();
        Wait.until(() -> "Failed to copy english dictionary".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void onePermissionDeniedOfTwoIsNotAllGranted() {
        // An array, so the lambda can write to it; it starts true, so a false proves the callback
        // ran with a refusal.
        boolean[] allGranted = {true};
        PermissionManager.getInstance()
                .setPermissions(PermissionManager.Permission.CAMERA, PermissionManager.Permission.READ_MEDIA_IMAGES)
                .setResultCallback(granted -> allGranted[0] = granted)
                .request(activity);
        // Media images is already granted, so only the camera is asked for, and refused.
        PermissionManager.onRequestPermissionsResult(activity, 100,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(allGranted[0]);
    }
}
