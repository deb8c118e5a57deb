/*
 * Acts as the main screen and refuses to run unless this app's input method is both enabled and
 * the system default. Otherwise it hands off to EnableKeyboard_Activity and finishes. When both
 * checks pass it wires the home and toggle buttons and seeds theme preferences on first run. It
 * also resets the daily click counters when the saved date differs and a network is available,
 * then starts Unity Ads init and an interstitial load. Exiting takes two back presses.
 */
package syleria.evening.halloween.mykeyboard;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import syleria.evening.halloween.syleria.Hkb_OnlineSimpleIMEService;
import syleria.evening.halloween.syleria.KeyboardConfig;
import syleria.evening.halloween.utils.NetworkAndFileUtils;
import syleria.evening.halloween.utils.PrefsHelper;
import syleria.evening.halloween.utils.UnityAdsHelper;

public class StartMain_Activity extends Activity {
    private ImageView homeButton;
    public ImageView toggleButton;
    boolean isDefaultKeyboard;
    boolean isKeyboardEnabled;
    /**
     * Tracks whether the soft keyboard is assumed visible. Starting at true makes the first toggle
     * tap hide it.
     */
    boolean keyboardVisible = true;
    /**
     * Request code passed to startActivityForResult for the enable-keyboard screen and checked
     * again in onActivityResult.
     */
    private int requestCode = 123;
    private String adsUrl = "http://app.keyboardads.example/index.php/api/get_ads";
    private Context context = this;
    /**
     * Never reset to 0, so after the first toast every later back press exits, however much time
     * has passed.
     */
    private int backPressCount = 0;

    @Override
    public void onBackPressed() {


        if (backPressCount == 0) {

            Toast.makeText(this, "Press again to exit", Toast.LENGTH_SHORT).show();

            backPressCount = 1;
        } else {
            // finishAndRemoveTask also removes the task from the recents list.
            finishAndRemoveTask();

        }
    }

    private void setupViews() {
        this.homeButton = findViewById(R.id.HomeButton);
        homeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(StartMain_Activity.this, Home_Activity.class);
                StartMain_Activity.this.startActivity(intent);
            }
        });
        this.toggleButton = findViewById(R.id.ToggleButton);
        toggleButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The toggle flips keyboardVisible after each call, so taps alternate between
                // hiding and showing.
                if (StartMain_Activity.this.keyboardVisible) {
                    StartMain_Activity.this.hideKeyboard();
                    StartMain_Activity.this.keyboardVisible = false;
                } else {
                    StartMain_Activity.this.toggleKeyboard();
                    StartMain_Activity.this.keyboardVisible = true;
                }
            }
        });
        SharedPreferences sharedPreferences = getSharedPreferences(KeyboardConfig.themePrefsName, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // A missing or false "isFirstTime" means the theme defaults have not been written yet; the
        // key is then set to true so this block runs once.
        if (!sharedPreferences.getBoolean("isFirstTime", false)) {
            editor.putBoolean("isFirstTime", true);
            editor.putInt("selectedThemeNo", 0);
            editor.putInt("selectedkeyNo", 0);
            // apply writes asynchronously, while commit blocks until the write finishes. The
            // synchronous path is taken while KeyboardConfig.setupCompleted is false.
            if (KeyboardConfig.setupCompleted) {
                editor.apply();
            } else {
                editor.commit();
            }
            // The static KeyboardConfig fields are set to the same zeros just stored, so in-memory
            // state matches the preferences right away.
            KeyboardConfig.selectedThemeNo = 0;
            KeyboardConfig.selectedKeyNo = 0;
            KeyboardConfig.saveBackgroundImages(this, 0);
        }
    }

    /**
     * Only a RESULT_OK for this activity's own request code closes the screen.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Immersive full-screen mode
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    private boolean checkKeyboardEnabled() {
        // Matches on the package name appearing in the enabled list's string form, so any enabled
        // input method from this package counts.
        if (((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).getEnabledInputMethodList().toString().contains(getApplicationContext().getPackageName())) {
            return true;
        }
        return false;
    }

    private boolean checkDefaultKeyboard() {
        // Returns true only when the default input method setting names exactly the
        // Hkb_OnlineSimpleIMEService component of this app.
        ComponentName componentName = ComponentName.unflattenFromString(Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD));
        return new ComponentName(getApplicationContext(), Hkb_OnlineSimpleIMEService.class).equals(componentName);
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        setContentView(R.layout.activity_main_);
        getWindow().setStatusBarColor(getResources().getColor(R.color.green500_material));
        this.isKeyboardEnabled = checkKeyboardEnabled();
        this.isDefaultKeyboard = checkDefaultKeyboard();
        // Both checks must pass; when redirecting, the views and ads below are not set up.
        if (!this.isKeyboardEnabled || !this.isDefaultKeyboard) {
            startActivityForResult(new Intent(getApplicationContext(), EnableKeyboard_Activity.class), this.requestCode);
            finish();
            return;
        }
        setupViews();
        String todaysDate = PrefsHelper.formatCurrentDate("dd MM yyyy");
        // The default "-1" never equals a formatted date, so on first launch the counters reset as
        // soon as a network is available.
        String savedDate = PrefsHelper.getPrefString(getApplicationContext(), "sCURRENT_DATE", "-1");
        // Reset the daily click counters once per day
        if (!savedDate.equals(todaysDate) && NetworkAndFileUtils.isNetworkAvailable(this)) {
            PrefsHelper.setPrefString(context, "sTODAYS_CLICK", "0");
            PrefsHelper.setPrefString(context, "sBANNER_TODAYS_CLICK", "0");
            PrefsHelper.setPrefString(context, "sCURRENT_DATE", todaysDate);
        }

        // loadAds requests an interstitial once init succeeds. The separate call below also
        // requests one immediately, without waiting for that callback.
        loadAds();

        UnityAdsHelper.loadInterstitial(this);
    }

    private void loadAds() {
        UnityAdsHelper.initialize(this, new UnityAdsHelper.AdsCallback() {
            @Override
            public void onAdReady(boolean success) {
                UnityAdsHelper.loadInterstitial(StartMain_Activity.this);
            }

            @Override
            public void onAdError(String error) {
                Log.e("UnityAds", "onFailInit: " + error);
            }
        });
    }

    protected void onStop() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onStop();
    }

    private void hideKeyboard() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void toggleKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // SHOW_IMPLICIT with no hide flags toggles the soft keyboard's current visibility
            // rather than forcing it to show.
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }
}
