/*
 * Tests the launch flow: the splash screen's permission handling, the start screen's redirect and
 * daily counter reset, and the enable-keyboard screen's settings button, redirect and reminder.
 * ImeState prepares whether this keyboard is enabled and default before each activity is built.
 * Started activities are read from the application shadow's queue, from which nextStarted removes
 * one at a time.
 */
package syleria.evening.halloween;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import syleria.evening.halloween.mykeyboard.EnableKeyboard_Activity;
import syleria.evening.halloween.mykeyboard.Home_Activity;
import syleria.evening.halloween.mykeyboard.SplashScreen_Activity;
import syleria.evening.halloween.mykeyboard.StartMain_Activity;
import syleria.evening.halloween.utils.PrefsHelper;

/** Launch, start screen and keyboard set-up. */
@RunWith(RobolectricTestRunner.class)
public class LaunchAndSetupTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void splashWithPermissionOpensStartScreenAfterTheAd() {
        // With the permission granted, the splash opens the start screen only after 2 seconds of
        // main-looper time and then finishes.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        SplashScreen_Activity splash = Robolectric.buildActivity(SplashScreen_Activity.class).setup().get();
        assertNull(nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(StartMain_Activity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashDeniedStaysWithPermissionDenied() {
        // Without the permission, the splash requests READ_MEDIA_IMAGES once the 2 seconds pass.
        SplashScreen_Activity splash = Robolectric.buildActivity(SplashScreen_Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ShadowActivity.PermissionsRequest first = shadowOf(splash).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, first.requestedPermissions[0]);
        // Discards any start already queued, so the assertNull after the denial sees only what the
        // denial caused.
        nextStarted();
        // With rationale shown, a denial (request code 200) shows a toast and a dialog instead of
        // moving on.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES, true);
        splash.onRequestPermissionsResult(200, new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        // The dialog's positive button asks again, so a new request object must replace the first.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(first, shadowOf(splash).getLastRequestedPermission());
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void startScreenSendsToSetupWhenKeyboardIsNotEnabled() {
        // When the keyboard is not enabled, the start screen redirects to set-up and finishes.
        ImeState.set(false, false);
        StartMain_Activity start = Robolectric.buildActivity(StartMain_Activity.class).setup().get();
        assertEquals(EnableKeyboard_Activity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void startScreenOpensHomeAndResetsDailyCounters() {
        ImeState.set(true, true);
        // A stored date that is not today, with 7 clicks: starting resets the count to "0" and
        // stores today's date as "dd MM yyyy".
        PrefsHelper.setPrefString(app, "sCURRENT_DATE", "01 01 2000");
        PrefsHelper.setPrefString(app, "sTODAYS_CLICK", "7");
        StartMain_Activity start = Robolectric.buildActivity(StartMain_Activity.class).setup().get();
        assertNull(nextStarted());
        assertEquals("0", PrefsHelper.getPrefString(app, "sTODAYS_CLICK", ""));
        assertEquals(PrefsHelper.formatCurrentDate("dd MM yyyy"), PrefsHelper.getPrefString(app, "sCURRENT_DATE", ""));
        start.findViewById(R.id.HomeButton).performClick();
        assertEquals(Home_Activity.class.getName(), nextStarted().getComponent().getClassName());

        InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The toggle button hides the soft keyboard on the first click and shows it on the second.
        start.findViewById(R.id.ToggleButton).performClick();
        assertFalse(shadowOf(imm).isSoftInputVisible());
        start.findViewById(R.id.ToggleButton).performClick();
        assertTrue(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void enableButtonOpensInputMethodSettings() {
        ImeState.set(false, false);
        EnableKeyboard_Activity setup = Robolectric.buildActivity(EnableKeyboard_Activity.class).setup().get();
        setup.findViewById(R.id.enableButton).performClick();
        assertEquals("android.settings.INPUT_METHOD_SETTINGS", nextStarted().getAction());
    }

    @Test
    public void enabledAndDefaultMovesOnToStartScreen() {
        ImeState.set(true, true);
        EnableKeyboard_Activity setup = Robolectric.buildActivity(EnableKeyboard_Activity.class).setup().get();
        // The enabled and default check runs when the window gains focus.
        setup.onWindowFocusChanged(true);
        assertEquals(StartMain_Activity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(setup.isFinishing());
    }

    @Test
    public void leavingEnabledButNotDefaultPostsTheReminder() {
        ImeState.set(true, false);
        ActivityController<EnableKeyboard_Activity> controller = Robolectric.buildActivity(EnableKeyboard_Activity.class).setup();
        // Pausing and stopping while enabled but not default posts exactly one notification,
        // titled "Set Input Method".
        controller.pause().stop();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Set Input Method", notification.extras.getString(Notification.EXTRA_TITLE));
    }
}
