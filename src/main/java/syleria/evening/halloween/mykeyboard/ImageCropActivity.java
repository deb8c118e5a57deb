/*
 * Lets the user crop a photo chosen earlier to a fixed-ratio box, and saves it as the keyboard
 * background for portrait or landscape. onCreate reads the intent, fills the default keyboard
 * heights, loads the temporary photo and prepares the shared preferences editor.
 * SaveCroppedImageTask later relies on all of these. When the task finishes it sets the photo
 * flags in KeyboardConfig and the preferences, schedules a daily repeating alarm for the
 * notification service, and closes the activity with RESULT_OK.
 */
package syleria.evening.halloween.mykeyboard;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

import syleria.evening.halloween.syleria.Hkb_ShowPhotoNotification;
import syleria.evening.halloween.syleria.KeyboardConfig;
import syleria.evening.halloween.utils.UnityAdsHelper;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class ImageCropActivity extends Activity implements View.OnClickListener {

	/**
	 * Set in onCreate from the "flg" extra, where true means landscape. It selects the crop ratio,
	 * the target size, the output file and the preference keys.
	 */
	boolean portrait = true;
	CropImageView cropView;
	/**
	 * Shared by finishSave and scheduleNotification; onCreate must create it first.
	 */
	SharedPreferences.Editor editor;
	

	/**
	 * Replaces any alarm for the same service intent with one daily RTC_WAKEUP alarm. For example,
	 * with a one-day delay and 10:00:00, the first trigger is tomorrow at 10:00:00, then every 24
	 * hours.
	 */
	private void scheduleNotification() {
		
		Intent intent = new Intent(getApplicationContext(),
				Hkb_ShowPhotoNotification.class);
		
		PendingIntent pendingIntent;
		// From API 31 a PendingIntent must declare mutability; both branches start the service.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
		  pendingIntent = PendingIntent.getService(getApplicationContext(), 0,
			        intent, PendingIntent.FLAG_IMMUTABLE);
		} else {
		  pendingIntent = PendingIntent.getService(getApplicationContext(), 0,
			        intent, PendingIntent.FLAG_CANCEL_CURRENT);
		}
		
		AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		// Cancelling the matching intent keeps a single repeating alarm after repeated saves.
		alarmManager.cancel(pendingIntent);
		final Calendar calendar = Calendar.getInstance();
		// Start from now plus the reminder delay, then move to the configured time of day on that
		// date.
		calendar.setTimeInMillis(System.currentTimeMillis()
				+ KeyboardConfig.reminderDelayMillis);

		// finishSave has already saved the editor, so this value is saved here.
		editor.putLong("CurrentMiliSeconds", System.currentTimeMillis()).apply();

		calendar.set(Calendar.HOUR_OF_DAY, KeyboardConfig.reminderHour);
		calendar.set(Calendar.MINUTE, KeyboardConfig.reminderMinute);
		calendar.set(Calendar.SECOND, KeyboardConfig.reminderSecond);

		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
				calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY,
				pendingIntent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_save:
			// The crop is taken here on the UI thread, so the task only scales and writes it.
			AsyncTask<Void, Void, Void> saveCropTask = new SaveCroppedImageTask(
					cropView.getCroppedImage());
			// Either way the task runs once: through the thread pool, or through the default
			// serial executor.
			if (KeyboardConfig.setupCompleted) {
				saveCropTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				saveCropTask.execute();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.imagecrop_activity);

		getWindow().setStatusBarColor(getResources().getColor(R.color.orange17));
		
		SharedPreferences prefs = this.getSharedPreferences(
				KeyboardConfig.themePrefsName, Context.MODE_PRIVATE);
		editor = prefs.edit();
		
		Display display = ((WindowManager) getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		final DisplayMetrics metrics = getResources().getDisplayMetrics();
		KeyboardConfig.screenWidth = metrics.widthPixels;
		KeyboardConfig.screenHeight = metrics.heightPixels;

		// Fallback heights are used only while the stored values are -1: a third of the screen
		// height for portrait and half the width for landscape. For example, on 1080x2400 that
		// gives 800 and 540.
		int height = (outMetrics.heightPixels / 3);
		int width = (outMetrics.widthPixels / 2);

		if (KeyboardConfig.keyboardHeight == -1){
			KeyboardConfig.keyboardHeight = height;
		}

		if (KeyboardConfig.keyboardHeightLand == -1){
			KeyboardConfig.keyboardHeightLand = width;
		}

		Bitmap bitmap = BitmapFactory.decodeFile(ChooseKeypadImage_Activity.tempPhotoFile
				.getAbsolutePath());

		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		Bundle extras = getIntent().getExtras();
		// A missing "flg" key reads as false, which means portrait.
		if (extras.getBoolean("flg")) {
			portrait = false;
		} else {
			portrait = true;
		}

		cropView = findViewById(R.id.cropImageView);
		cropView.setFixedAspectRatio(true);

		// With a fixed aspect ratio the crop box keeps 10:7 for portrait or 10:4 for landscape
		// while the user resizes it.
		if (portrait) {
			cropView.setAspectRatio(10, 7);
		} else {
			cropView.setAspectRatio(10, 4);
		}
		cropView.setImageBitmap(bitmap);

		findViewById(R.id.btn_save).setOnClickListener(this);
		UnityAdsHelper.loadInterstitial(this);
		UnityAdsHelper.showBanner(this,findViewById(R.id.banner_container));
	}

	@Override
	protected void onDestroy() {
		System.gc();
		super.onDestroy();
	}

	/**
	 * The bitmap is scaled and written in doInBackground; the dialog, preferences and finishing
	 * run on the UI thread.
	 */
	class SaveCroppedImageTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog;

		Bitmap bitmap;

		public SaveCroppedImageTask(Bitmap bitmap) {
			this.bitmap = bitmap;
		}

		@Override
		protected void onPreExecute() {
			progressDialog = new ProgressDialog(ImageCropActivity.this);
			progressDialog.setMessage("Saving...");
			progressDialog.setCancelable(false);
			progressDialog.show();
			super.onPreExecute();
		}

		/**
		 * Portrait scales to screen width × keyboardHeight; landscape uses the screen height as
		 * the width. For example, 1080x2400 with the default height gives a 1080x800 PNG. A failed
		 * scale leaves the bitmap unscaled, and an IOException is swallowed, so finishSave still
		 * runs.
		 */
		protected Void saveImage(Void... params) {
			final DisplayMetrics metrics = getResources().getDisplayMetrics();
			KeyboardConfig.screenWidth = metrics.widthPixels;
			KeyboardConfig.screenHeight = metrics.heightPixels;
			File imageFile = new File(getFilesDir().getAbsolutePath()
					+ "/keyboard_image.png");
			File imageFileLand = new File(getFilesDir().getAbsolutePath()
					+ "/keyboard_image_land.png");

			try {
				FileOutputStream fos;
				if (portrait) {
					try {
						bitmap = Bitmap.createScaledBitmap(bitmap,
								KeyboardConfig.screenWidth,
								KeyboardConfig.keyboardHeight, false);
					} catch (Exception e) {
					}
					fos = new FileOutputStream(imageFile);
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
				} else {
					try {
						bitmap = Bitmap.createScaledBitmap(bitmap,
								KeyboardConfig.screenHeight,
								KeyboardConfig.keyboardHeightLand, false);
					} catch (Exception e) {
					}

					fos = new FileOutputStream(imageFileLand);
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
				}
				fos.close();

			} catch (IOException e) {
			}
			return null;
		}

		/**
		 * The editor is saved here before scheduleNotification adds its own value. The temporary
		 * photo is removed whether or not writing succeeded.
		 */
		protected void finishSave(Void result) {
			if (ChooseKeypadImage_Activity.tempPhotoFile.exists()) {
				ChooseKeypadImage_Activity.tempPhotoFile.delete();
			}

			if (portrait) {
				KeyboardConfig.isPhotoSet = true;
				editor.putBoolean("isPhotoSet", true);

				KeyboardConfig.isPortraitBgColorChange = false;
				editor.putBoolean("ispotraitbgcolorchange", false);
			} else {
				KeyboardConfig.landscapePhotoSet = true;
				editor.putBoolean("isLandScapePhotoSet", true);

				KeyboardConfig.isLandscapeBgColorChange = false;
				editor.putBoolean("islandscapebgcolorchange", false);
			}

			// commit writes synchronously before the activity finishes; apply writes in the
			// background.
			if (KeyboardConfig.setupCompleted) {
				editor.apply();
			} else {
				editor.commit();
			}

			progressDialog.dismiss();
			scheduleNotification();
			setResult(RESULT_OK);
			finish();
			super.onPostExecute(result);
		}

		@Override
		protected Void doInBackground(Void... params) {
			return saveImage(params);
		}

		@Override
		protected void onPostExecute(Void result) {
			finishSave(result);
		}
	}
}
