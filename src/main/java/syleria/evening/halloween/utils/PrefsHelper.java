/*
 * Reads and writes string values in the AD_PREFS preferences file, and formats the current time
 * with a given pattern. Every accessor opens the same file through prefs.
 */
package syleria.evening.halloween.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * String preferences of the ad counters, and today's date in a given pattern.
 */
public abstract class PrefsHelper {
    private static final String prefsName = "AD_PREFS";

    public static String formatCurrentDate(String pattern) {
        // Locale.US keeps digits and month names the same on every device, so stored date strings
        // compare equally.
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    public static String getPrefString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void setPrefString(Context context, String key, String value) {
        // apply writes to disk in the background; later reads see the new value at once.
        prefs(context).edit().putString(key, value).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }
}
