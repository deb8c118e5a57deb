/*
 * Walks the user through enabling this app's input method in system settings and then picking it
 * as the default. onCreate and onWindowFocusChanged ask InputMethodManager and the secure
 * default-input-method setting, and set the two buttons' enabled states from the answers; once
 * both hold, the activity starts StartMain_Activity and finishes. Tapping enable opens the input
 * method settings and schedules an EnableKeyboardReminder every 500 ms on the shared
 * KeyboardConfig.reminderTimer. The reminder is cancelled on back, on destroy and as soon as the
 * keyboard is found enabled. When the screen stops with the keyboard enabled but not selected, a
 * notification pointing to the splash screen is posted; otherwise it is cancelled.
 */
package syleria.evening.halloween.mykeyboard;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import java.util.Timer;

import syleria.evening.halloween.syleria.EnableKeyboardReminder;
import syleria.evening.halloween.syleria.Hkb_OnlineSimpleIMEService;
import syleria.evening.halloween.syleria.KeyboardConfig;

/**
 * Activity to enable the keyboard from settings
 */

public class EnableKeyboard_Activity extends Activity {

    /**
     * Set to the newest instance in onCreate.
     */
    static EnableKeyboard_Activity activeInstance;
    /**
     * A TimerTask, since it is scheduled with scheduleAtFixedRate; onResume calls cancel on it
     * without a null check, so onCreate must create it first.
     */
    EnableKeyboardReminder reminder;
    ImageButton enableButton, chooseMethodButton;
    /**
     * Cached results of the two checks, refreshed in onCreate and onWindowFocusChanged; onStop
     * reads them to choose between posting and cancelling the notification.
     */
    boolean isKeyboardEnabled, isKeyboardSelected;

    // check if keyboard is enabled
    private boolean isKeyboardEnabled() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Enabled here means the package name appears anywhere in the string form of the whole
        // enabled list, a substring match rather than a per-entry comparison.
        String note = imm.getEnabledInputMethodList().toString();
        return note.contains(getApplicationContext().getPackageName());
    }

    // check if keyboard is selected
    private boolean isKeyboardDefault() {
        ComponentName cn = ComponentName.unflattenFromString(
                Settings.Secure.getString(getApplicationContext().getContentResolver(),
                        Settings.Secure.DEFAULT_INPUT_METHOD));
        // Counts as selected only when the default input method's package and class both equal
        // this app's IME service component.
        return new ComponentName(getApplicationContext(), Hkb_OnlineSimpleIMEService.class).equals(cn);
    }

    /**
     * Posted with KeyboardConfig.enableKeyboardNotificationId as its id; onStop cancels with the
     * same id, so the two must stay in step.
     */
    public void showSetInputMethodNotification() {

        NotificationCompat.Builder builder;
        builder = new NotificationCompat.Builder(this);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        Intent inplaceIntent = new Intent(getApplicationContext(), SplashScreen_Activity.class);
        PendingIntent inplacePendingIntent;
        // From Android 12 (S) a PendingIntent must state its mutability, so FLAG_MUTABLE is passed
        // there; older releases take no flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            inplacePendingIntent = PendingIntent.getActivity(this, 0, inplaceIntent, PendingIntent.FLAG_MUTABLE);
        } else {
            inplacePendingIntent = PendingIntent.getActivity(this, 0, inplaceIntent, 0);
        }
        builder.setContentIntent(inplacePendingIntent);
        builder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher));
        builder.setContentTitle("Set Input Method");
        builder.setContentText("you did not set input method of this keyboard");
        builder.setSubText("Tap to set it now.");
        // Tapping the notification both opens the splash screen and removes the notification.
        builder.setAutoCancel(true);

        NotificationManager notificationmanager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationmanager.notify(KeyboardConfig.enableKeyboardNotificationId, builder.build());
        Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // A 400 ms vibration goes with each posting, so every stop in the enabled-but-not-selected
        // state buzzes once.
        v.vibrate(400);
    }

    @Override
    public void onBackPressed() {
        // The reminder is stopped before leaving so it does not keep firing after this screen is
        // gone; a failing cancel is swallowed so finish still runs.
        try {
            if (reminder != null) {
                reminder.cancel();
            }
        } catch (Exception ignored) {
        }
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // full screen
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Hides the navigation bar once here; onWindowFocusChanged applies the full immersive set
        // each time focus returns.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_enable_keyboard1);
        getWindow().setStatusBarColor(getResources().getColor(R.color.color_bg));

        activeInstance = this;
        // Created up front, unscheduled, so onResume always has an instance to cancel.
        reminder = new EnableKeyboardReminder(getApplicationContext(), true);
        enableButton = findViewById(R.id.enableButton);
        chooseMethodButton = findViewById(R.id.chooseMethodButton);

        isKeyboardEnabled = isKeyboardEnabled();
        isKeyboardSelected = isKeyboardDefault();

        // Only the enable button's background depends on the state; the choose button gets the
        // same background in both branches.
        if (isKeyboardEnabled) {
            chooseMethodButton.setBackgroundResource(R.drawable.btn_default_back_adap);
            enableButton.setBackgroundResource(R.drawable.enable_keyboard);
        } else {
            chooseMethodButton.setBackgroundResource(R.drawable.btn_default_back_adap);
            enableButton.setBackgroundResource(R.drawable.enable_keyboard_bg_grey);
        }

        // Enable is clickable only while the keyboard is disabled. With enabled=false, choose
        // follows isKeyboardSelected; with enabled=true, choose gets !true = false, so both
        // buttons start disabled until onWindowFocusChanged turns choose on.
        enableButton.setEnabled(!isKeyboardEnabled);
        if (!isKeyboardEnabled) {
            chooseMethodButton.setEnabled(isKeyboardSelected);
        } else {
            chooseMethodButton.setEnabled(!isKeyboardEnabled);
        }

        //open keyboard setting page
        enableButton.setOnClickListener(v -> {
            Intent intent = new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS);
            // The result is not read through a callback; the new state is picked up by
            // onWindowFocusChanged when this window regains focus.
            EnableKeyboard_Activity.this.startActivityForResult(intent, 7);
            // The old timer is cancelled and replaced, so the new reminder runs on a fresh Timer.
            KeyboardConfig.reminderTimer.cancel();
            KeyboardConfig.reminderTimer = new Timer();
            if (reminder != null) {
                reminder.cancel();
            }
            reminder = new EnableKeyboardReminder(getApplicationContext(), true);
            // First run after 500 ms, then every 500 ms until the reminder or the timer is
            // cancelled.
            KeyboardConfig.reminderTimer.scheduleAtFixedRate(reminder, 500, 500);
        });

        chooseMethodButton.setOnClickListener(v -> {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // If the service is unavailable, the user sees an "Error" toast instead of the picker.
            if (inputMethodManager != null) {
                inputMethodManager.showInputMethodPicker();
            } else {
                Toast.makeText(EnableKeyboard_Activity.this, "Error", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        try {
            if (reminder != null) {
                reminder.cancel();
            }
        } catch (Exception ignored) {
        }
        System.gc();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // TimerTask.cancel returns true only when it stopped a scheduled run, so a scheduled
        // reminder is stopped and kept, and an unscheduled or already-cancelled one is replaced by
        // a fresh unscheduled instance; either way no reminder runs after resume.
        if (!reminder.cancel()) {
            reminder = new EnableKeyboardReminder(getApplicationContext(), true);
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        try {
            KeyboardConfig.getForegroundProcessName(getApplicationContext());
            // Enabled but not chosen posts the notification; every other state cancels it by the
            // same id. Any failure here is ignored so super.onStop still runs.
            if (isKeyboardEnabled && !isKeyboardSelected) {
                showSetInputMethodNotification();
            } else {
                ((NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancel(KeyboardConfig.enableKeyboardNotificationId);
            }
        } catch (Exception ignored) {
        }
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The system can show the bars again while focus is elsewhere, so the immersive sticky
        // flags are applied again whenever focus comes back.
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        // Runs on every focus change, including the return from input method settings or the
        // picker dialog, so this is where both checks are refreshed.
        isKeyboardEnabled = isKeyboardEnabled();
        // Once the keyboard is enabled, the reminder has nothing left to prompt for and is
        // stopped.
        if (isKeyboardEnabled) {
            try {
                if (reminder != null) {
                    reminder.cancel();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        isKeyboardSelected = isKeyboardDefault();
        // Three outcomes: disabled turns enable on and leaves choose as it was; enabled but not
        // selected turns enable off and choose on; both done leaves this screen.
        if (!isKeyboardEnabled) {
            enableButton.setEnabled(!isKeyboardEnabled);
        } else if (!isKeyboardSelected) {
            enableButton.setEnabled(!isKeyboardEnabled);
            chooseMethodButton.setEnabled(!isKeyboardSelected);
        } else {
            Intent intent = new Intent(EnableKeyboard_Activity.this, StartMain_Activity.class);
            // NEW_TASK with CLEAR_TOP brings StartMain_Activity forward over any activities above
            // it in its task, and finish removes this screen so back does not return to it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }
}
