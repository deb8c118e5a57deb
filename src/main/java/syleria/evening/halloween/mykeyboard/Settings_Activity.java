/*
 * Hosts the keyboard settings screen. On creation it places four fragments (toggles, height,
 * colour, sound) into their own containers. Four tab images each replace the contents of the img_1
 * container with a new instance of the matching fragment. It also shows a banner ad, preloads an
 * interstitial and opens the preferences named by KeyboardConfig.themePrefsName into static
 * fields.
 */
package syleria.evening.halloween.mykeyboard;

import android.app.FragmentTransaction;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import syleria.evening.halloween.syleria.KeyboardConfig;

import syleria.evening.halloween.utils.UnityAdsHelper;

import keyboard.settings.ui.ColorFragment;
import keyboard.settings.ui.KeyboardHeightFragment;
import keyboard.settings.ui.SoundFragment;
import keyboard.settings.ui.ToggleSettingsFragment;

public class Settings_Activity extends AppCompatActivity {
	/**
	 * Static, so these outlive the activity and can be read anywhere in the process; they are
	 * assigned in onCreate.
	 */
	public static SharedPreferences preferences;
	public static SharedPreferences.Editor editor;
	/**
	 * Assigned in onCreate and cleared in onDestroy.
	 */
	public static Settings_Activity instance = null;
	private ImageView togglesTab, heightTab, colorTab, soundTab;
	private boolean fromKeyboard = false;

	/**
	 * Must run after setContentView, because findViewById needs the inflated layout; fromKeyboard
	 * is read only when the intent has extras.
	 */
	private void setupViews() {
		togglesTab = findViewById(R.id.ivFirst);
		heightTab = findViewById(R.id.ivSecond);
		colorTab = findViewById(R.id.ivThird);
		soundTab = findViewById(R.id.ivFourth);

		if ((getIntent().getExtras() != null)) {
			fromKeyboard = getIntent().getBooleanExtra("isfromkeyboard", false);
		}
	}

	/**
	 * Each tap builds a fresh fragment and adds its transaction to the back stack, so repeated
	 * taps pile up entries instead of reusing one fragment.
	 */
	private void setupTabListeners() {
		togglesTab.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				 ToggleSettingsFragment settingsFragment = new ToggleSettingsFragment();
				 FragmentTransaction fragmentTransaction =
				 getFragmentManager().beginTransaction();
				 // All four tabs target img_1, so that container holds only the most recently
				 // tapped fragment.
				 fragmentTransaction.replace(R.id.img_1, settingsFragment);
				 fragmentTransaction.addToBackStack(null);
				 fragmentTransaction.commit();
			}
		});

		heightTab.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				 KeyboardHeightFragment heightFragment = new KeyboardHeightFragment();
				 FragmentTransaction fragmentTransaction =
				 getFragmentManager().beginTransaction();
				 fragmentTransaction.replace(R.id.img_1, heightFragment);
				 fragmentTransaction.addToBackStack(null);
				 fragmentTransaction.commit();
			}
		});

		colorTab.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				 ColorFragment colorFragment = new ColorFragment();
				 FragmentTransaction fragmentTransaction =
				 getFragmentManager().beginTransaction();
				 fragmentTransaction.replace(R.id.img_1, colorFragment);
				 fragmentTransaction.addToBackStack(null);
				 fragmentTransaction.commit();
			}
		});

		soundTab.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				 SoundFragment soundFragment = new SoundFragment();
				 FragmentTransaction fragmentTransaction =
				 getFragmentManager().beginTransaction();
				 fragmentTransaction.replace(R.id.img_1, soundFragment);
				 fragmentTransaction.addToBackStack(null);
				 fragmentTransaction.commit();
			}
		});

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_settings);
		getWindow().setStatusBarColor(getResources().getColor(R.color.blue));

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back));
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Takes the same route as the system back button; the callback registered below
				// finishes the activity.
				getOnBackPressedDispatcher().onBackPressed();
			}
		});

		getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
			@Override
			public void handleOnBackPressed() {
				finish();
			}
		});

		// Load the Interstitial Ad
		UnityAdsHelper.loadInterstitial(this);

		RelativeLayout adContainer = findViewById(R.id.adLayout);
		UnityAdsHelper.showBanner(this, adContainer);

		instance = this;
		preferences = getSharedPreferences(KeyboardConfig.themePrefsName, Context.MODE_PRIVATE);
		editor = preferences.edit();
		// setupViews must come before setupTabListeners, which uses the tab fields that setupViews
		// fills.
		setupViews();
		setupTabListeners();

		// initialize fragment...
		// ToggleSettingsFragment
		ToggleSettingsFragment settingsFragment = new ToggleSettingsFragment();
		// Each initial fragment goes into its own container (allose, img_2, img_3, img_4) rather
		// than img_1, and each of the four transactions is added to the back stack.
		FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
		fragmentTransaction.replace(R.id.allose, settingsFragment);
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();
		// KeyboardHeightFragment

		KeyboardHeightFragment keyboardHeightFragment = new KeyboardHeightFragment();
		FragmentTransaction heightFragmentTransaction = getFragmentManager().beginTransaction();
		heightFragmentTransaction.replace(R.id.img_2, keyboardHeightFragment);
		heightFragmentTransaction.addToBackStack(null);
		heightFragmentTransaction.commit();

		// Color Fragment
		ColorFragment colorFragment = new ColorFragment();
		FragmentTransaction colorFragmentTransaction = getFragmentManager().beginTransaction();
		colorFragmentTransaction.replace(R.id.img_3, colorFragment);
		colorFragmentTransaction.addToBackStack(null);
		colorFragmentTransaction.commit();

		SoundFragment soundFragment = new SoundFragment();
		FragmentTransaction soundFragmentTransaction = getFragmentManager().beginTransaction();
		soundFragmentTransaction.replace(R.id.img_4, soundFragment);
		soundFragmentTransaction.addToBackStack(null);
		soundFragmentTransaction.commit();
	}

	@Override
	protected void onDestroy() {
		// Clearing instance drops the static reference to the destroyed activity; preferences and
		// editor stay assigned.
		instance = null;
		System.gc();
		super.onDestroy();
	}

}
