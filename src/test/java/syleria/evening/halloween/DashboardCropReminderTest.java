/*
 * Checks the dashboard, the image crop screen and the photo reminder service under Robolectric.
 * The dashboard test taps each tile and compares the next started intent. The crop tests feed a
 * generated photo through ImageCropActivity in both orientations and check the saved images, the
 * photo flags and the alarm. The reminder test starts the notification service with different
 * keyboard flags and counts the notifications posted.
 */
package syleria.evening.halloween;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import syleria.evening.halloween.mykeyboard.ChooseKeypadImage_Activity;
import syleria.evening.halloween.mykeyboard.FontLoadActivity;
import syleria.evening.halloween.mykeyboard.Home_Activity;
import syleria.evening.halloween.mykeyboard.ImageCropActivity;
import syleria.evening.halloween.mykeyboard.Music_Activity;
import syleria.evening.halloween.mykeyboard.OnlineThemeActivity;
import syleria.evening.halloween.mykeyboard.Settings_Activity;
import syleria.evening.halloween.syleria.Hkb_ShowPhotoNotification;
import syleria.evening.halloween.syleria.KeyboardConfig;

/** Dashboard, crop and photo reminder. */
@RunWith(RobolectricTestRunner.class)
public class DashboardCropReminderTest {
    /**
     * The test application, used for every started intent and system service checked here.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void dashboardTilesOpenTheirScreens() {
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        int[] tiles = {R.id.themeLayout, R.id.onlineThemeLayout, R.id.fontsLayout, R.id.musicLayout, R.id.settingsLayout};
        Class<?>[] screens = {ChooseKeypadImage_Activity.class, OnlineThemeActivity.class, FontLoadActivity.class,
                Music_Activity.class, Settings_Activity.class};
        // Tile i must open screens[i]; getNextStartedActivity also removes the intent, so each
        // check sees only the latest tap.
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
        home.findViewById(R.id.rateLayout).performClick();
        // The rate tile opens a market link built from this app's package name.
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
        home.findViewById(R.id.shareLayout).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share wraps a send intent in a chooser; the wrapped intent sits in EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // With no store app to open the link, rating does not crash the dashboard.
        shadowOf(app).checkActivities(true);
        // With activity checks on, Robolectric throws for a start that no activity resolves, so
        // this tap passes only if the dashboard handles that.
        home.findViewById(R.id.rateLayout).performClick();
    }

    /**
     * Writes a 500 x 400 JPEG to the path the crop screen reads and opens the crop in the given
     * orientation through the flg extra. It then lays the screen out at 1080 x 1920, saves, waits
     * for a RESULT_OK finish and returns the file that orientation writes to.
     */
    private File crop(boolean landscape) throws Exception {
        ChooseKeypadImage_Activity.tempPhotoFile = new File(app.getFilesDir(), "temp_photo.jpeg");
        try (FileOutputStream out = new FileOutputStream(ChooseKeypadImage_Activity.tempPhotoFile)) {
            Bitmap.createBitmap(500, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent(app, ImageCropActivity.class).putExtra("flg", landscape);
        ImageCropActivity activity = Robolectric.buildActivity(ImageCropActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // Robolectric does not size the window by itself, so measure and layout are run by hand to
        // give the crop views a size before saving.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        activity.findViewById(R.id.btn_save).performClick();
        // The activity finishes some time after the save tap, so the result code is read only once
        // it is finishing.
        Wait.until(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return new File(app.getFilesDir(), landscape ? "keyboard_image_land.png" : "keyboard_image.png");
    }

    @Test
    public void cropSavesThePortraitAndLandscapeImages() throws Exception {
        // Heights are reset to -1, so the sizes compared below are the ones set during this crop.
        KeyboardConfig.keyboardHeight = -1;
        KeyboardConfig.keyboardHeightLand = -1;
        Bitmap portrait = BitmapFactory.decodeFile(crop(false).getPath());
        // The portrait image is as wide as the screen and as tall as the keyboard.
        assertEquals(KeyboardConfig.screenWidth, portrait.getWidth());
        assertEquals(KeyboardConfig.keyboardHeight, portrait.getHeight());
        assertTrue(app.getSharedPreferences("THEME_PREFS", Context.MODE_PRIVATE).getBoolean("isPhotoSet", false));

        Bitmap landscape = BitmapFactory.decodeFile(crop(true).getPath());
        // In landscape the screen height becomes the image width.
        assertEquals(KeyboardConfig.screenHeight, landscape.getWidth());
        assertEquals(KeyboardConfig.keyboardHeightLand, landscape.getHeight());
        assertTrue(app.getSharedPreferences("THEME_PREFS", Context.MODE_PRIVATE).getBoolean("isLandScapePhotoSet", false));
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Saving a photo also schedules the reminder alarm, which starts a service.
        assertTrue(shadowOf(shadowOf(alarms).getScheduledAlarms().get(0).operation).isService());
    }

    /**
     * Sets the keyboard flags, starts the reminder service and sleeps 2.6 seconds of real time
     * instead of idling the looper, so work on other threads can run. It returns how many
     * notifications are active at that point.
     */
    private int remind(boolean enabled, boolean isDefault) throws InterruptedException {
        ImeState.set(enabled, isDefault);
        Robolectric.setupService(Hkb_ShowPhotoNotification.class);
        Thread.sleep(2600);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(notifications).getAllNotifications().size();
    }

    @Test
    public void photoReminderPostsOnlyWhenKeyboardIsInUse() throws Exception {
        // A keyboard that is enabled but not the default gets no reminder; once it is also the
        // default, exactly one is posted.
        assertEquals(0, remind(true, false));
        assertEquals(1, remind(true, true));
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The reminder repeats once a day.
        assertEquals(AlarmManager.INTERVAL_DAY, shadowOf(alarms).getScheduledAlarms().get(0).getIntervalMs());
    }
}
