/*
 * Holds the keyboard's settings as static fields that any screen or the keyboard can read and
 * write, plus helpers for files, images, Uris, processes and reflection. loadPreferences refreshes
 * most of these fields from the THEME_PREFS store, using a default for each missing key, so the
 * fields only reflect saved choices after it has run. The background savers copy an image into the
 * app's files directory as keyboard_image.png or keyboard_image_land.png. The image comes either
 * from the bundled stock asset or from the selected online theme folder, and both paths go through
 * one shared stream copier. Copy failures are printed and swallowed.
 */
package syleria.evening.halloween.syleria;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Settings shared by every screen and the keyboard, mirrored from the THEME_PREFS preferences.
 */
public abstract class KeyboardConfig {
	/**
	 * Name of the preferences file that loadPreferences reads; the tests open the same name
	 * directly to check stored values.
	 */
	public static final String themePrefsName = "THEME_PREFS";
	/**
	 * Key under which the font list is stored as one comma-joined string, which loadPreferences
	 * splits back into fontArray.
	 */
	public static final String fontArrayKey = "fontArray";
	/**
	 * Appended to the files directory path to build the default sdPath, so it carries both
	 * slashes.
	 */
	public static final String keyboardFolderPath = "/Keyboard/";
	public static final String themeName = "Themes";
	/**
	 * The one stock asset copied for both the portrait and landscape backgrounds, whatever theme
	 * index is passed.
	 */
	public static final String stockBackgroundAsset = "background/keyboard_bg10.png";
	/** Assets are bundled with the app: fonts, sounds and themes load from them instead of URLs. */
	public static boolean assetsBundled = true;

	/**
	 * Raw list with no element type; callers cast what they read from it.
	 */
	public static ArrayList wordList = new ArrayList();
	public static boolean wordListRequested = false;
	public static boolean setupCompleted = false;
	public static String dictionaryName = "English";
	public static String selectedLanguageName = "English";
	public static int selectedLanguageIndex = 0;
	public static int languageCode = 0;
	public static int langChangeFlag = 0;
	public static int photoNotificationId = 1;
	public static int enableKeyboardNotificationId = 2;

	/**
	 * Empty until loadPreferences fills it from the stored value or from the files directory.
	 */
	public static String sdPath = "";
	public static String filesDirPath = "";
	public static String keyMusicPath = "";
	public static String keyMusicName = "";
	public static String onlineThemePackageName = "";
	/**
	 * Starts empty and is replaced only when a non-empty font list is stored; an absent key leaves
	 * the previous array in place.
	 */
	public static String[] fontArray = new String[0];

	/**
	 * -1 is the default when no text colour is saved, and the value the tests expect after a theme
	 * reset.
	 */
	public static int textColorCode = -1;
	public static int hintColorCode = 0xFF9E9E9E;
	public static boolean colorCodeChange = false;
	public static int defaultBgColor = 0xFF000000;
	public static boolean isPortraitBgColorChange = false;
	public static boolean isLandscapeBgColorChange = false;
	public static int backgroundColorSetId = 0;
	public static int backgroundColorSetIdLand = 0;
	public static int backgroundColorIndex = -1;
	public static int fontColorIndex = -1;
	public static int fontStyleIndex = 0;
	public static int keyTransparency = 255;
	public static int topBarTransparency = 255;
	public static boolean isPhotoSet = false;
	public static boolean landscapePhotoSet = false;
	public static boolean onlineThemeSelected = false;
	public static int selectedThemeNo = 0;
	public static int selectedThemeNoOnline = 0;
	public static int selectedKeyNo = 0;
	public static boolean emojiSupport = true;
	public static boolean searchScreenShown = false;
	public static boolean vibrationAllowed = false;

	/**
	 * -1 stands for no stored height and is also the default loadPreferences reads back.
	 */
	public static int keyboardHeight = -1;
	public static int keyboardHeightLand = -1;
	public static int progressDefault = 1;
	public static int progressDefaultLand = 2;
	public static int suggestionTextSize = 15;
	public static int screenWidth = 0;
	public static int screenHeight = 0;

	public static boolean capsEnable = true;
	public static boolean prevEnable = true;
	public static boolean vibEnable = true;
	public static boolean suggestionEnable = true;
	public static boolean soundEnable = false;
	public static float soundLevel = 0.5f;
	public static int soundLevelProgress = 50;

	/** The photo reminder: first alarm a day ahead, at reminderHour:reminderMinute:reminderSecond. */
	public static long reminderDelayMillis = 24L * 60 * 60 * 1000;
	public static long nextReminderDelayMillis = 24L * 60 * 60 * 1000;
	public static long nextReminderTimeMillis = 0;
	public static int reminderHour = 10;
	public static int reminderMinute = 0;
	public static int reminderSecond = 0;
	/**
	 * A single Timer created with the class and shared by everything that schedules on it; its
	 * tasks run on the Timer's own thread, not the main thread.
	 */
	public static Timer reminderTimer = new Timer();

	/**
	 * The files directory is resolved first because the defaults for sdPath and keyMusicPath are
	 * built from it.
	 */
	public static void loadPreferences(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(themePrefsName, Context.MODE_PRIVATE);
		filesDirPath = context.getFilesDir().getAbsolutePath();
		sdPath = prefs.getString("sdpath", filesDirPath + keyboardFolderPath);
		keyMusicPath = prefs.getString("keymusicpath", filesDirPath + "/Notifications");
		keyMusicName = prefs.getString("KeyMusicName", "");
		capsEnable = prefs.getBoolean("capsEnable", true);
		prevEnable = prefs.getBoolean("prevEnable", true);
		vibEnable = prefs.getBoolean("vibEnable", true);
		suggestionEnable = prefs.getBoolean("suggestionEnable", true);
		soundEnable = prefs.getBoolean("soundEnable", false);
		soundLevel = prefs.getFloat("soundLevel", 0.5f);
		soundLevelProgress = prefs.getInt("animated/evening/halloween/progress", 50);
		keyboardHeight = prefs.getInt("keyboardHeight", -1);
		keyboardHeightLand = prefs.getInt("keyboardHeightLand", -1);
		progressDefault = prefs.getInt("progressDefault", 1);
		progressDefaultLand = prefs.getInt("progressDefaultLand", 2);
		// Each key must match the writer's spelling exactly; a mismatch silently returns the
		// default, here 15.
		suggestionTextSize = prefs.getInt("suggetiontextsize", 15);
		textColorCode = prefs.getInt("textColorCode", -1);
		hintColorCode = prefs.getInt("hintColorCode", 0xFF9E9E9E);
		colorCodeChange = prefs.getBoolean("isColorCodeChange", false);
		defaultBgColor = prefs.getInt("defaultBgColor", 0xFF000000);
		isPortraitBgColorChange = prefs.getBoolean("ispotraitbgcolorchange", false);
		isLandscapeBgColorChange = prefs.getBoolean("islandscapebgcolorchange", false);
		backgroundColorSetId = prefs.getInt("backgroundColorsetid", 0);
		backgroundColorSetIdLand = prefs.getInt("backgroundColorsetidLand", 0);
		fontStyleIndex = prefs.getInt("CurrFontStyle", 0);
		fontColorIndex = prefs.getInt("CurrFontColor", -1);
		langChangeFlag = prefs.getInt("flg_lang_change", 0);
		languageCode = prefs.getInt("CurrLang", 0);
		selectedLanguageIndex = prefs.getInt("SelectLang", 0);
		selectedLanguageName = prefs.getString("SelectLangName", "English");
		keyTransparency = prefs.getInt("KeyTrans", 255);
		topBarTransparency = prefs.getInt("transparentTopbg", 255);
		isPhotoSet = prefs.getBoolean("isPhotoSet", false);
		landscapePhotoSet = prefs.getBoolean("isLandScapePhotoSet", false);
		onlineThemeSelected = prefs.getBoolean("onlineThemeSelected", false);
		onlineThemePackageName = prefs.getString("onlineSelectedThemePackageName", "");
		selectedThemeNo = prefs.getInt("selectedThemeNo", 0);
		selectedThemeNoOnline = prefs.getInt("selectedThemeNoOnline", 0);
		selectedKeyNo = prefs.getInt("selectedkeyNo", 0);
		emojiSupport = prefs.getBoolean("emojisupport", true);
		String fonts = prefs.getString(fontArrayKey, "");
		// An empty or absent string keeps the current array; splitting "" would give a one-element
		// array holding an empty name.
		if (!fonts.isEmpty()) {
			// Example: "a.ttf,b.ttf,c.ttf" gives three entries; empty parts in the middle are
			// kept, while trailing empty parts are dropped by split.
			fontArray = fonts.split(",");
		}
	}

	/** Writes the stock background for both orientations. */
	public static void saveBackgroundImages(Context context, int themeIndex) {
		// Portrait first, then landscape; each copy catches its own error, so a failure in one
		// still lets the other run.
		savePortraitAssetBackground(context, themeIndex);
		saveLandscapeAssetBackground(context, themeIndex);
	}

	public static void savePortraitAssetBackground(Context context, int themeIndex) {
		saveAsset(context, stockBackgroundAsset, "keyboard_image.png");
	}

	public static void saveLandscapeAssetBackground(Context context, int themeIndex) {
		saveAsset(context, stockBackgroundAsset, "keyboard_image_land.png");
	}

	/** Writes the installed online theme's background for both orientations. */
	public static void saveThemeBackgroundImages(Context context) {
		// Both read the same keyboard_bg.png of the selected online theme; only the target file
		// name differs.
		savePortraitBackground(context);
		saveLandscapeBackground(context);
	}

	public static void savePortraitBackground(Context context) {
		saveThemeFile(context, "keyboard_image.png");
	}

	public static void saveLandscapeBackground(Context context) {
		saveThemeFile(context, "keyboard_image_land.png");
	}

	private static void saveThemeFile(Context context, String target) {
		// Example: package name "/data/themes" and theme number 2 give
		// "/data/themes/theme2/keyboard_bg.png".
		File source = new File(onlineThemePackageName + "/theme" + selectedThemeNoOnline + "/keyboard_bg.png");
		// The source is opened before the target, so a missing source throws before the target
		// file is touched, and the old image stays.
		try (InputStream in = new java.io.FileInputStream(source)) {
			copy(in, new File(context.getFilesDir(), target));
		} catch (IOException e) {
			// Errors are only printed; callers get no signal that the copy failed.
			e.printStackTrace();
		}
	}

	private static void saveAsset(Context context, String asset, String target) {
		// The asset path is relative to the assets root; the target in the files directory is
		// overwritten.
		try (InputStream in = context.getAssets().open(asset)) {
			copy(in, new File(context.getFilesDir(), target));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Truncates and overwrites the target, copies 8 KB at a time until read returns -1, and closes
	 * only the output; the caller owns and closes the input.
	 */
	private static void copy(InputStream in, File target) throws IOException {
		try (OutputStream out = new FileOutputStream(target)) {
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) != -1) {
				// Writes only count bytes, since a read, the last one above all, may fill just
				// part of the buffer.
				out.write(buffer, 0, count);
			}
		}
	}

	/**
	 * Rounds to the nearest pixel: 5 dp at density 1.5 is 7.5, which gives 8.
	 */
	public static int dpToPixels(Context context, int dp) {
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}

	/**
	 * Drops the fraction instead: the same 5 dp at density 1.5 gives 7.
	 */
	public static int dpToPixelsTruncated(Context context, int dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density);
	}

	/**
	 * Returns a power of two for BitmapFactory's inSampleSize, doubling while half of each side,
	 * divided by the current value, still reaches the requested size, so neither decoded side
	 * falls below it. outWidth and outHeight must already be filled, as a bounds-only decode does.
	 * Example: 1000 x 800 into 200 x 200 halves to 500 x 400; at 1, 400≥200 and 500≥200 gives 2;
	 * 200 and 250 give 4; 100 fails, so the result is 4 and a 250 x 200 bitmap.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		int inSampleSize = 1;
		// An image already within the requested size in both directions is decoded at full size,
		// with 1.
		if (options.outHeight > reqHeight || options.outWidth > reqWidth) {
			int halfHeight = options.outHeight / 2;
			int halfWidth = options.outWidth / 2;
			while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
				inSampleSize *= 2;
			}
		}
		return inSampleSize;
	}

	/** The file path of a content or file Uri, read from its data column; throws when it has none. */
	public static String getFilePathOrDefault(Context context, Uri uri) {
		// File Uris carry the path themselves, so no content query is made for them.
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String path = getPathFromUri(context, uri);
		if (path == null) {
			// Callers must handle this for content Uris whose provider returns no row or a null
			// data value.
			throw new IllegalArgumentException("No file for " + uri);
		}
		return path;
	}

	public static String getPathFromUri(Context context, Uri uri) {
		String[] projection = {MediaStore.Images.Media.DATA};
		// try-with-resources closes the cursor on every path, and accepts a null cursor, which the
		// check below then skips.
		try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
			if (cursor != null && cursor.moveToFirst()) {
				// Only the first row is read; getColumnIndexOrThrow throws
				// IllegalArgumentException if the result lacks the data column.
				return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			}
		}
		return null;
	}

	/**
	 * Returns the name of the first running process the ActivityManager reports as foreground, or
	 * null when the list is null or holds none.
	 */
	public static String getForegroundProcessName(Context context) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo process : processes) {
				if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					return process.processName;
				}
			}
		}
		return null;
	}

	/**
	 * Looks only at public methods, inherited ones included, and returns the first match by name,
	 * or null when there is none; with overloads, which one is returned depends on the getMethods
	 * order, which is not fixed.
	 */
	public static Method findMethod(Class<?> type, String name) {
		for (Method method : type.getMethods()) {
			if (method.getName().equals(name)) {
				return method;
			}
		}
		return null;
	}
}
