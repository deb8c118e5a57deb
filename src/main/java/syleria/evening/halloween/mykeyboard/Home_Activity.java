/*
 * Dashboard that sends taps on seven tiles to other screens. The theme, online themes, fonts,
 * music and settings tiles go through UnityAdsHelper.showInterstitial and pass the activity launch
 * as its callback; rate and share start store and share intents directly. onCreate binds the
 * tiles, attaches listeners, applies the bundled font to the labels, and stores the keyboard
 * folder path both in KeyboardConfig.sdPath and in preferences under "sdpath". Toolbar navigation
 * and back both finish the activity through one callback.
 */
package syleria.evening.halloween.mykeyboard;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import java.io.File;

import syleria.evening.halloween.syleria.KeyboardConfig;
import syleria.evening.halloween.utils.UnityAdsHelper;

/**
 * The Dashboard Activity
 */
public class Home_Activity extends AppCompatActivity {

    /**
     * Filled once by bindLayouts; setClickListeners reads them, so it must run after bindLayouts.
     */
    private LinearLayout themeLayout, onlineThemesLayout, fontsLayout, musicLayout, settingsLayout, rateLayout, shareLayout;

    /**
     * Loads one Typeface from the asset font/style1.ttf and applies it to fifteen labels, titles
     * and descriptions.
     */
    private void applyTypefaces() {
        TextView themeText = findViewById(R.id.dash_theme_text);
        TextView fontText = findViewById(R.id.dash_font_text);
        TextView soundText = findViewById(R.id.dash_sound_text);
        TextView musicText = findViewById(R.id.dash_music_text);
        TextView settingsText = findViewById(R.id.dash_settings_text);
        TextView rateText = findViewById(R.id.dash_rate_text);
        TextView shareText = findViewById(R.id.dash_share_text);
        TextView keyboardTitle = findViewById(R.id.dash_keyboard_title);
        TextView headerText = findViewById(R.id.dash_header_text);
        TextView themeDescText = findViewById(R.id.dash_theme_desc_text);
        TextView fontDescText = findViewById(R.id.dash_font_desc_text);
        TextView soundDescText = findViewById(R.id.dash_sound_desc_text);
        TextView musicDescText = findViewById(R.id.dash_music_desc_text);
        TextView settingsDescText = findViewById(R.id.dash_settings_desc_text);
        TextView rateDescText = findViewById(R.id.dash_rate_desc_text);
        Typeface font = Typeface.createFromAsset(getAssets(), "font/style1.ttf");

        themeText.setTypeface(font);
        fontText.setTypeface(font);
        soundText.setTypeface(font);
        musicText.setTypeface(font);
        settingsText.setTypeface(font);
        rateText.setTypeface(font);
        shareText.setTypeface(font);
        keyboardTitle.setTypeface(font);
        headerText.setTypeface(font);
        themeDescText.setTypeface(font);
        fontDescText.setTypeface(font);
        soundDescText.setTypeface(font);
        musicDescText.setTypeface(font);
        settingsDescText.setTypeface(font);
        rateDescText.setTypeface(font);
    }

    private void bindLayouts() {
        themeLayout = findViewById(R.id.themeLayout);
        onlineThemesLayout = findViewById(R.id.onlineThemeLayout);
        fontsLayout = findViewById(R.id.fontsLayout);
        musicLayout = findViewById(R.id.musicLayout);
        settingsLayout = findViewById(R.id.settingsLayout);
        rateLayout = findViewById(R.id.rateLayout);
        shareLayout = findViewById(R.id.shareLayout);
    }

    private void setClickListeners() {

        themeLayout.setOnClickListener(view -> UnityAdsHelper.showInterstitial(Home_Activity.this, () -> {
            // The Fonts folder exists only after a font copy has run (see FontLoadActivity);
            // without it, the theme screen opens only when a network is connected, and otherwise a
            // toast is shown.
            if (!new File(Home_Activity.this.getFilesDir().getAbsolutePath() + "/Fonts").exists()) {
                if (isNetworkAvailable()) {
                    Intent intent = new Intent(Home_Activity.this, ChooseKeypadImage_Activity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(Home_Activity.this, "No Internet Connection!", Toast.LENGTH_SHORT).show();
                }
            } else {
                // With fonts already on disk, the theme screen opens regardless of connectivity.
                Intent intent = new Intent(Home_Activity.this, ChooseKeypadImage_Activity.class);
                startActivity(intent);
            }
        }));

        onlineThemesLayout.setOnClickListener(view -> UnityAdsHelper.showInterstitial(Home_Activity.this, () -> {
            Intent intent = new Intent(Home_Activity.this, OnlineThemeActivity.class);
            startActivity(intent);
        }));

        fontsLayout.setOnClickListener(view -> UnityAdsHelper.showInterstitial(Home_Activity.this, () -> {
            Intent intent = new Intent(Home_Activity.this, FontLoadActivity.class);
            startActivity(intent);
        }));

        musicLayout.setOnClickListener(view -> UnityAdsHelper.showInterstitial(Home_Activity.this, () -> {
            Intent intent = new Intent(Home_Activity.this, Music_Activity.class);
            startActivity(intent);
        }));

        settingsLayout.setOnClickListener(view -> UnityAdsHelper.showInterstitial(Home_Activity.this, () -> {
            Intent intent = new Intent(Home_Activity.this, Settings_Activity.class);
            startActivity(intent);
        }));

        rateLayout.setOnClickListener(view -> {
            // As with share, a device with no store app only logs the failure.
            try {
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(goToMarket);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        shareLayout.setOnClickListener(view -> {
            try {
                String appname = getString(R.string.app_name);
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, appname);
                String appurl = "Download " + appname + "- https://play.google.com/store/apps/details?id=" + getPackageName();
                sendIntent.putExtra(Intent.EXTRA_TEXT, appurl);
                // A chooser lets the user pick the sharing app each time instead of using a
                // default.
                startActivity(Intent.createChooser(sendIntent, "Share Application"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null, which counts as unavailable just like a network that is
        // present but not connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_home);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.color_bg));

        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOnBackPressedDispatcher().onBackPressed();
            }
        });
        // The toolbar arrow calls the dispatcher's onBackPressed, so both back paths end here and
        // simply finish.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Home_Activity.this.finish();
            }

        });

        // bindLayouts must come before setClickListeners, or the listeners would be attached to
        // null fields.
        bindLayouts();
        setClickListeners();
        applyTypefaces();

        SharedPreferences prefs = getSharedPreferences(KeyboardConfig.themePrefsName, MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Built from the app's private files folder plus keyboardFolderPath, and kept both in the
        // static config and in preferences for code that reads either.
        KeyboardConfig.sdPath = getFilesDir().getAbsolutePath() + KeyboardConfig.keyboardFolderPath;
        editor.putString("sdpath", KeyboardConfig.sdPath);
        // setupCompleted chooses apply(), which writes asynchronously, over commit(), which blocks
        // until written.
        if (KeyboardConfig.setupCompleted) {
            editor.apply();
        } else {
            editor.commit();
        }

        UnityAdsHelper.loadInterstitial(this);
        UnityAdsHelper.showBanner(this, findViewById(R.id.banner_container));
    }

    protected void onDestroy() {
        // Clears the keep-screen-on flag that onCreate set.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        // The flag is set again only in onCreate, so after this screen stops and is later
        // restarted without being recreated, the screen may turn off again.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onStop();
    }
}
