/*
 * Runs the app under Robolectric from its launcher intent. Each activity that the previous one
 * starts is built in turn, until none is started. Then the keyboard service is created and its
 * input view built, and the name of each screen and of the keyboard is printed to show the path
 * taken.
 */
package syleria.evening.halloween;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import syleria.evening.halloween.syleria.Hkb_OnlineSimpleIMEService;

/**
 * Starts the app in Robolectric as the launcher does, with storage allowed and the keyboard set up,
 * follows each screen it opens, then starts the keyboard:  mvn -B -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // Sets both keyboard flags to true before any screen is built.
        ImeState.set(true, true);
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (next != null) {
            // The class of each started intent is loaded by name, so any screen can be built
            // without listing it.
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Robolectric.buildActivity(screen, next).setup();
            System.out.println("Screen opened: " + screen.getSimpleName());
            // Advances the main looper by three seconds, so tasks posted with a delay run before
            // the next started screen is looked up.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // Takes and removes the next started intent; null ends the loop.
            next = shadowOf(app).getNextStartedActivity();
        }
        Hkb_OnlineSimpleIMEService keyboard = Robolectric.setupService(Hkb_OnlineSimpleIMEService.class);
        // Called by hand, because setting up the service only creates it and does not build the
        // input view.
        keyboard.onCreateInputView();
        System.out.println("Keyboard started: " + keyboard.getClass().getSimpleName());
    }
}
