/*
 * Runs as a started service that polls every two seconds until this keyboard is both enabled and
 * the system default input method. On the first successful check it posts a notification that
 * opens StartMain_Activity, vibrates and schedules a daily repeating alarm that starts this same
 * service again. It also saves the reminder time and flags to preferences, reloads KeyboardConfig,
 * stops itself and cancels its timer. The timer and task are instance state started in onCreate.
 * When the alarm restarts the service, polling begins again and, if the keyboard is still the
 * default, the notification and alarm are renewed.
 */
package syleria.evening.halloween.syleria;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.NotificationCompat;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import syleria.evening.halloween.mykeyboard.StartMain_Activity;

public class Hkb_ShowPhotoNotification extends Service {

    /**
     * Created in onCreate and cancelled both by a successful showNotification and by onDestroy.
     */
    private Timer timer;

    /**
     * Runs on the Timer's own background thread, so showNotification and its system calls never
     * run on the main thread.
     */
    TimerTask timerTask = new TimerTask() {

        public void run() {
            showNotification();
            Log.e("Log", "Running");

        }
    };

    /**
     * Returning null means clients can start this service but get no binding interface.
     */
    public IBinder onBind(Intent intent) {
        return null;
    }

    private boolean isInputMethodEnabled() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        List<InputMethodInfo> enabledMethods = inputMethodManager.getEnabledInputMethodList();
        // Matches by searching the package name in the string form of the enabled list, not by
        // comparing ids.
        if (enabledMethods.toString().contains(getApplicationContext().getPackageName())) {
            return true;
        }
        return false;
    }

    private boolean isDefaultInputMethod() {

        // The stored id is a flattened component name with a package, a slash and a class. If the
        // id has no slash, unflattenFromString gives null and the comparison is false.
        String defaultId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);

        ComponentName defaultIME = ComponentName.unflattenFromString(defaultId);

        ComponentName myIME = new ComponentName(getApplicationContext(), Hkb_OnlineSimpleIMEService.class);

        return myIME.equals(defaultIME);
    }

    public void showNotification() {

        if (isInputMethodEnabled() && isDefaultInputMethod()) {

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            PendingIntent contentIntent;
            Intent i = new Intent(this, StartMain_Activity.class);
            i.putExtra("NotificationFlg", true);
            // From Android 12 a PendingIntent must state its mutability, so FLAG_MUTABLE is used
            // there. Older versions use FLAG_UPDATE_CURRENT so the extra replaces that of any
            // matching earlier intent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                contentIntent = PendingIntent.getActivity(this, 0, i, PendingIntent.FLAG_MUTABLE);
            } else {
                contentIntent = PendingIntent.getActivity(this, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
            }
			
			// setAutoCancel removes the notification when tapped, and DEFAULT_ALL asks for the
			// default sound, vibration and lights.
			Notification notification = new NotificationCompat.Builder(this).setAutoCancel(true).setContentIntent(contentIntent).setContentTitle(getResources().getString(R.string.app_name)).setContentText(getResources().getString(R.string.notification_text)).setDefaults(Notification.DEFAULT_ALL).setSmallIcon(R.drawable.mic_enable).setTicker(getResources().getString(R.string.app_name)).setWhen(System.currentTimeMillis()).build();
			
			// KeyboardConfig.photoNotificationId is used as the notification id, so a later notify with the
			// same value replaces this one.
			notificationManager.notify(KeyboardConfig.photoNotificationId, notification);
            Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            v.vibrate(400);

            // The alarm targets this service, so each firing starts the service again and restarts
            // polling.
            Intent alarmIntent = new Intent(getApplicationContext(), Hkb_ShowPhotoNotification.class);

            PendingIntent alarmPendingIntent;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                alarmPendingIntent = PendingIntent.getService
                        (getApplicationContext(), 0, alarmIntent,
                                PendingIntent.FLAG_MUTABLE);
            } else {
                alarmPendingIntent = PendingIntent.getService
                        (getApplicationContext(), 0, alarmIntent,
                                PendingIntent.FLAG_CANCEL_CURRENT);
            }

            SharedPreferences prefs = getSharedPreferences(KeyboardConfig.themePrefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();

            AlarmManager alarm = (AlarmManager)
                    getSystemService(Context.ALARM_SERVICE);

            // Cancelling any alarm with a matching intent before setting a new one keeps repeated
            // runs from stacking alarms.
            alarm.cancel(alarmPendingIntent);

            // The first alarm fires nextReminderDelayMillis from now, then repeats daily.
            KeyboardConfig.nextReminderTimeMillis = System.currentTimeMillis() + KeyboardConfig.nextReminderDelayMillis;

            alarm.setRepeating
                    (
                            AlarmManager.RTC_WAKEUP, KeyboardConfig.nextReminderTimeMillis,
                            AlarmManager.INTERVAL_DAY,
                            alarmPendingIntent
                    );

            // Stores the same next time under "tomorrowMili", but it is recomputed from the clock,
            // so it can differ by a few milliseconds from nextReminderTimeMillis.
            editor.putLong("tomorrowMili", System.currentTimeMillis() + KeyboardConfig.nextReminderDelayMillis);
            Log.d("main", "millisecond" + System.currentTimeMillis() + KeyboardConfig.nextReminderDelayMillis);

            editor.putBoolean("fiveMinNoti", true);

            if (KeyboardConfig.setupCompleted) {
                editor.apply();
            }
            editor.commit();
            // Reloads the shared configuration after commit has written the values synchronously,
            // so the reload sees them.
            KeyboardConfig.loadPreferences(getApplicationContext());

            stopService(new Intent(getApplicationContext(), Hkb_ShowPhotoNotification.class));
            // Cancelling from inside the running task lets this run finish and stops later runs;
            // the second cancel in onDestroy then has no further effect.
            timer.cancel();

            Log.i("ShowNotification", "Notification created");
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        timer = new Timer();
        // The first poll comes after 2 s, then every 2 s with fixed delay between the end of one
        // run and the start of the next.
        timer.schedule(timerTask, 2000, 2000);
    }

    @Override
    public void onDestroy() {
        // A service stopped before the keyboard is in use stops polling too.
        timer.cancel();
        super.onDestroy();
    }
}
