/*
 * Caches the system vibrator in one shared instance. The context from the first getInstance call
 * supplies it, and vibrate uses it.
 */
package syleria.evening.halloween.syleria;

import android.content.Context;
import android.os.Vibrator;

import java.lang.reflect.Method;

public class VibratorHelper {
    private static final Method hasVibratorMethod = KeyboardConfig.findMethod(Vibrator.class, "hasVibrator");
    private static final VibratorHelper instance = new VibratorHelper();

    private Vibrator vibrator;

    private VibratorHelper() {
    }

    public static VibratorHelper getInstance(Context context) {
        // Only the first lookup that returns a vibrator is kept; later contexts are ignored.
        if (instance.vibrator == null) {
            instance.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }
        return instance;
    }

    public void vibrate(long milliseconds) {
        // Needs getInstance to have run first, because the vibrator is set only there.
        vibrator.vibrate(milliseconds);
    }

}
