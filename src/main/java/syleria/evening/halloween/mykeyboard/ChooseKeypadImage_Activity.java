/*
 * Lets the user restyle an on-screen keyboard and previews the result on a mock keyboard built
 * from ImageButtons and TextViews: a background colour or photo per orientation, key text colour,
 * font, and key transparency. onCreate binds the views and submits a background job that builds
 * the key and top-bar drawables. On first run it then copies the bundled fonts through
 * FontDownloadTask; otherwise it builds the colour and font panels at once. onCreate then prepares
 * dictionaries, checks that the keyboard is enabled and default, and seeds first-run preferences,
 * and the font callback repeats these steps once copying ends. Most choices write to the shared
 * SharedPreferences editor and KeyboardConfig statics, show a wait dialog, rebuild the preview
 * after 2 s and hide the dialog after 3 s. Photos go from camera or gallery through
 * loadPickedImage to the crop screen, and the preview reloads in handleCropResult.
 */
package syleria.evening.halloween.mykeyboard;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.provider.UserDictionary;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import app.adapters.FontPreviewAdapter;
import app.adapters.OnItemClickListener;
import app.adapters.ThumbnailAdapter;

import dictionary.DictionaryImporter;
import graphics.RoundedDrawableFactory;
import syleria.evening.halloween.color.ColorPickerDialog;
import syleria.evening.halloween.syleria.DictionaryLoader;
import syleria.evening.halloween.syleria.Hkb_OnlineSimpleIMEService;
import syleria.evening.halloween.syleria.Hkb_ShowPhotoNotification;
import syleria.evening.halloween.syleria.KeyboardConfig;
import syleria.evening.halloween.utils.ColorPalette;
import syleria.evening.halloween.utils.PermissionManager;
import syleria.evening.halloween.utils.UnityAdsHelper;

public class ChooseKeypadImage_Activity extends AppCompatActivity {
    /**
     * Static scratch file under files/ that loadPickedImage writes the decoded, rotated photo into
     * as a quality-100 JPEG before starting the crop screen. onCreate and the font callback both
     * reset it to files/temp_photo.jpeg.
     */
    public static File tempPhotoFile;
    /**
     * Static reference to this activity. It is set on both setup paths: the existing-Fonts branch
     * of onCreate and the completion callback of FontDownloadTask.
     */
    public static Activity activeInstance;
    /**
     * Bottom tab rows. Tab 1 asks for camera permission and tab 2 for gallery permission. Tab 3
     * shows themeOptionLayout, tab 4 shows colorOptionLayout and tab 5 shows themePanelLayout.
     */
    LinearLayout tabLayout1;
    LinearLayout tabLayout2;
    LinearLayout tabLayout3;
    LinearLayout tabLayout4;
    LinearLayout tabLayout5;
    /**
     * Icon drawables for the top-bar icons and for keys 34 to 40. applyCurrentTheme reloads them
     * on every call and tints them with the current text colour.
     */
    Drawable drawableA;
    Drawable drawableB;
    Drawable drawableC;
    Drawable drawableD;
    Drawable drawableE;
    Drawable drawableF;
    Drawable drawableG;
    Drawable drawableH;
    Drawable drawableI;
    Drawable drawableJ;
    Drawable drawableK;
    /**
     * Background of keyboardContainer. It is set by the drawables job from topBackgroundIds for
     * bundled themes, or from top_bg.png in the online theme folder. Drawable.createFromPath
     * returns null when that file cannot be read, so later uses check for null before setting
     * alpha.
     */
    Drawable topBackgroundDrawable;
    /**
     * Opens the camera-offer dialog through showKeyboardEnableSteps. Its visibility follows the
     * photo-set and background-colour flags.
     */
    ImageView changePhotoButton;
    /**
     * Runs resetThemeListener, which returns the current orientation to bundled theme 0.
     */
    ImageView resetThemeButton;
    /**
     * Captions of the five bottom tabs. resetPanelSelection greys all five, and each tab handler
     * then recolours only its own caption.
     */
    TextView optionLabel1;
    TextView optionLabel2;
    TextView optionLabel3;
    TextView optionLabel4;
    TextView optionLabel5;
    /**
     * Captions drawn over the preview keys. applyCurrentTheme resets their typeface and text
     * colour together.
     */
    TextView label1;
    TextView label2;
    TextView label3;
    TextView label4;
    TextView label5;
    TextView label6;
    TextView label7;
    TextView label8;
    TextView label9;
    TextView label10;
    TextView label11;
    TextView label12;
    TextView label13;
    TextView label14;
    TextView label15;
    TextView label16;
    TextView label17;
    TextView label18;
    TextView label19;
    TextView label20;
    TextView label21;
    TextView label22;
    TextView label23;
    TextView label24;
    TextView label25;
    TextView label26;
    TextView label27;
    TextView label28;
    TextView label29;
    private RecyclerView fontRecyclerView;
    private RecyclerView colorRecyclerView;
    private RecyclerView backgroundRecyclerView;
    /**
     * Each showWaitDialog call creates a new dialog and stores it here. hideWaitDialog dismisses
     * whichever dialog is stored at that moment.
     */
    private ProgressDialog waitDialog;
    /**
     * Horizontal progress dialog shown while FontDownloadTask runs. It is created in onPreExecute
     * and dismissed in the completion callback.
     */
    private ProgressDialog downloadDialog;
    /**
     * keyButton1 to keyButton33 are letter-style keys that share keyboardBackground. keyButton34
     * to keyButton40 instead receive the tinted icon drawables.
     */
    ImageButton keyButton1;
    ImageButton keyButton2;
    ImageButton keyButton3;
    ImageButton keyButton4;
    ImageButton keyButton5;
    ImageButton keyButton6;
    ImageButton keyButton7;
    ImageButton keyButton8;
    ImageButton keyButton9;
    ImageButton keyButton10;
    ImageButton keyButton11;
    ImageButton keyButton12;
    ImageButton keyButton13;
    ImageButton keyButton14;
    ImageButton keyButton15;
    ImageButton keyButton16;
    ImageButton keyButton17;
    ImageButton keyButton18;
    ImageButton keyButton19;
    ImageButton keyButton20;
    ImageButton keyButton21;
    ImageButton keyButton22;
    ImageButton keyButton23;
    ImageButton keyButton24;
    ImageButton keyButton25;
    ImageButton keyButton26;
    ImageButton keyButton27;
    ImageButton keyButton28;
    ImageButton keyButton29;
    ImageButton keyButton30;
    ImageButton keyButton31;
    ImageButton keyButton32;
    ImageButton keyButton33;
    ImageButton keyButton34;
    ImageButton keyButton35;
    ImageButton keyButton36;
    ImageButton keyButton37;
    ImageButton keyButton38;
    ImageButton keyButton39;
    ImageButton keyButton40;
    RelativeLayout bgOptionLayout;
    RelativeLayout colorOptionLayout;
    RelativeLayout fontOptionLayout;
    RelativeLayout themeOptionLayout;
    LinearLayout colorPanelLayout;
    LinearLayout fontPanelLayout;
    /**
     * Shows the saved photo for the current orientation, or a solid colour when a background
     * colour is chosen. onCreate binds it only after its first updateBackgroundVisibility call,
     * and before updateKeyboardPreview, which needs it.
     */
    ImageView keyboardPreviewImage;
    /**
     * Uri of the empty MediaStore row created in openCamera. The camera app writes into it, and
     * handleCameraResult copies it into selectedImageUri.
     */
    private Uri cameraImageUri;
    private Uri selectedImageUri;
    /**
     * One editor shared by every handler, including ThemeApplyTask in the background. Puts collect
     * until the next apply or commit, so a write that only puts is saved by whichever handler
     * saves next. onCreate and the font callback both replace it.
     */
    SharedPreferences.Editor prefsEditor;
    /**
     * Percentage text for opacitySeekBar. bindAllViews binds it before calling bindKeyButtons,
     * which writes to it straight away.
     */
    TextView opacityLabel;
    LinearLayout keyboardContainer;
    /**
     * Weighted rows inside the preview column. setLandscapeMode swaps their layout weights.
     */
    RelativeLayout portraitLayout;
    RelativeLayout landscapeLayout;
    RelativeLayout themePanelLayout;
    LinearLayout.LayoutParams layoutParams;
    /**
     * One drawable instance set on all thirty-three letter keys, so one setAlpha call changes the
     * transparency of every key at once.
     */
    Drawable keyboardBackground;
    /** Works out keyboardBackground and topBackgroundDrawable off the UI thread; set in onCreate. */
    Future<?> themeDrawablesTask;
    /**
     * Orientation tabs. Tapping one makes it unclickable and the other clickable, and
     * disableTopControls locks both while a wait dialog is up.
     */
    TextView portraitTab;
    TextView landscapeTab;
    ImageView photoOptionImage;
    ImageView photoOptionImage2;
    ImageView colorOptionImage;
    ImageView fontOptionImage;
    ImageView themeOptionImage;
    ImageView backgroundPickImage;
    ImageView textColorPickImage;
    ImageView topIcon1;
    ImageView topIcon2;
    ImageView topIcon3;
    ImageView topIcon4;
    Typeface keyboardTypeface;
    Drawable roundedDrawable;
    /**
     * Its progress goes straight into KeyboardConfig.keyTransparency, an alpha from 0 to 255, and
     * the label shows that value as a percentage.
     */
    SeekBar opacitySeekBar;
    SharedPreferences prefs;
    LinearLayout portraitPanel;
    LinearLayout landscapePanel;
    /**
     * files/keyboard_image.png. DictionaryLoadTask regenerates the background images when this
     * file is missing, so it must be assigned before that task starts.
     */
    private File keyboardImageFile;
    boolean isKeyboardEnabledFlag;
    boolean isDefaultKeyboardFlag;
    ArrayList themeList = new ArrayList();
    /**
     * Selects which orientation every edit targets. It picks the portrait or landscape preference
     * keys, the KeyboardConfig flags, and keyboard_image.png or keyboard_image_land.png.
     */
    boolean isLandscape = false;
    /**
     * Bundled theme number passed to the save*AssetBackground calls in ThemeApplyTask.
     * resetThemeListener sets it to 0, and the drawables job sets it from the preferences.
     */
    int themeIndex = 0;
    /**
     * If the enable-keyboard screen returns anything but RESULT_OK for this code, onActivityResult
     * finishes the activity.
     */
    private final int enableKeyboardRequestCode = 123;
    private final String serverUrl = "http://keyboard.example/webservice/webservice.php";
    private final String responseFormat = "json";
    private final String fontsRequestJson = "{\"name\":\"fonts\"}";
    /**
     * Running total of the reported content length of each font URL. It is summed only when fonts
     * are fetched from URLs rather than assets.
     */
    int downloadedBytes = 0;
    /**
     * Registered in the constructor because registerForActivityResult must be called before the
     * activity reaches STARTED.
     */
    ActivityResultLauncher<Intent> cropResultLauncher;
    ActivityResultLauncher<Intent> cameraResultLauncher;
    ActivityResultLauncher<Intent> galleryResultLauncher;
    /**
     * Asset paths of the form font/<name>, filled by loadFontAssets and passed to FontDownloadTask
     * as its inputs.
     */
    ArrayList fontPaths;
    /**
     * Absolute paths of the font files written under files/Fonts. The completion callback turns
     * this list into KeyboardConfig.fontArray.
     */
    ArrayList downloadedFontPaths;
    /**
     * Colour the text-colour picker opens with and the value applyTextColorChange saves.
     * bindKeyButtons seeds it from KeyboardConfig.textColorCode.
     */
    int textColor;
    /**
     * Starting colour of the background-colour picker. It is updated to each colour the user
     * confirms there.
     */
    int backgroundColor;
    /**
     * Thirty key backgrounds indexed by the tmpPos preference, so tmpPos must stay between 0 and
     * 29 or the lookup throws ArrayIndexOutOfBoundsException.
     */
    int[] keyBackgroundIds = {
            2131231464, 2131231464, 2131231464, 2131231464, 2131231464,
            2131231464, 2131231464, 2131231464, 2131231464, 2131231464,
            2131231464, 2131231464, 2131231464, 2131231464, 2131231464,
            2131231464, 2131231464, 2131231464, 2131231464, 2131231464,
            2131231464, 2131231464, 2131231464, 2131231464, 2131231464,
            2131231464, 2131231464, 2131231464, 2131231464, 2131231464
    };
    /**
     * Top-bar backgrounds indexed by the same tmpPos preference, with the same 0 to 29 range.
     */
    int[] topBackgroundIds = {
            2131232058, 2131232058, 2131232058, 2131232058, 2131232058,
            2131232058, 2131232058, 2131232058, 2131232058, 2131232058,
            2131232058, 2131232058, 2131232058, 2131232058, 2131232058,
            2131232058, 2131232058, 2131232058, 2131232058, 2131232058,
            2131232058, 2131232058, 2131232058, 2131232058, 2131232058,
            2131232058, 2131232058, 2131232058, 2131232058, 2131232058
    };
    /**
     * Clears the background colour and palette choice for the current orientation only. It then
     * resets text colour, font and theme position for both orientations and restores bundled theme
     * 0 through ThemeApplyTask.
     */
    View.OnClickListener resetThemeListener;
    String[] shareMenuItems = {"Tell Your Friend", "Rate Us"};

    /**
     * Reads the EXIF orientation tag of the photo file and turns the decoded bitmap by 90, 180 or
     * 270 degrees to match it. Other orientation values, such as mirrored ones, leave the bitmap
     * unturned. For example, a 4000x3000 bitmap tagged ROTATE_90 comes back as 3000x4000.
     */
    public static Bitmap correctBitmapOrientation(File photoFile, Bitmap bitmap) {
        try {
            ExifInterface exif = new ExifInterface(photoFile.getAbsolutePath());
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int rotation = 0;
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                rotation = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                rotation = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                rotation = 270;
            }

            // Rotation about the origin, after which createBitmap fits the result into new bounds
            // whose width and height swap for 90 and 270.
            if (rotation != 0) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                Matrix matrix = new Matrix();
                matrix.preRotate(rotation);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
            }
        } catch (IOException e) {
            // When the EXIF data cannot be read, the result is null instead of the unturned
            // bitmap, and loadPickedImage then fails inside its own try block without starting the
            // crop screen.
            return null;
        }
        // The copy makes the returned bitmap mutable ARGB_8888 even when no rotation happened.
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    public ChooseKeypadImage_Activity() {
        fontPaths = new ArrayList();
        downloadedFontPaths = new ArrayList();
        downloadedBytes = 0;
        // The initial picker colours.
        textColor = Color.YELLOW;
        backgroundColor = Color.BLACK;

        // Results of the crop, camera and gallery launchers go to handleCropResult,
        // handleCameraResult and handleGalleryResult respectively.
        ActivityResultCallback<ActivityResult> cropCallback = this::handleCropResult;
        cropResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), cropCallback);
        cameraResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::handleCameraResult);
        galleryResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::handleGalleryResult);

        resetThemeListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the orientation being edited loses its colour override, so a colour set on
                // the other orientation survives a reset.
                if (!isLandscape) {
                    KeyboardConfig.isPortraitBgColorChange = false;
                    prefsEditor.putBoolean("ispotraitbgcolorchange", false);
                } else {
                    KeyboardConfig.isLandscapeBgColorChange = false;
                    prefsEditor.putBoolean("islandscapebgcolorchange", false);
                }
                if (!isLandscape) {
                    KeyboardConfig.backgroundColorSetId = 0;
                    prefsEditor.putInt("backgroundColorsetid", 0);
                } else {
                    KeyboardConfig.backgroundColorSetIdLand = 0;
                    prefsEditor.putInt("backgroundColorsetidLand", 0);
                }
                // These keys are shared by both orientations: the online-theme flag, theme
                // position 0, white text, the language-change flag and the first font.
                prefsEditor.putBoolean("onlineThemeSelected", false);
                prefsEditor.putInt("tmpPos", 0);
                prefsEditor.putInt("textColorCode", Color.WHITE);
                prefsEditor.putInt("flg_lang_change", 1);
                prefsEditor.putInt("CurrFontStyle", 0);
                // This apply-or-commit pattern appears throughout. Once setupCompleted is true,
                // writes are asynchronous; before that, commit blocks until the write reaches
                // disk.
                if (KeyboardConfig.setupCompleted) {
                    prefsEditor.apply();
                } else {
                    prefsEditor.commit();
                }
                KeyboardConfig.onlineThemeSelected = false;
                // Regenerates the bundled background images for theme 0 on the UI thread, before
                // ThemeApplyTask saves them again for one orientation.
                KeyboardConfig.saveBackgroundImages(ChooseKeypadImage_Activity.this, 0);
                KeyboardConfig.fontStyleIndex = 0;
                themeIndex = 0;
                // After apply, SharedPreferences updates its in-memory values at once, so this
                // read already sees the tmpPos of 0 written above.
                try {
                    keyboardBackground = ContextCompat.getDrawable(getApplicationContext(), keyBackgroundIds[prefs.getInt("tmpPos", 0)]);
                } catch (Exception e) {
                    keyboardBackground = ContextCompat.getDrawable(getApplicationContext(), keyBackgroundIds[prefs.getInt("tmpPos", 0)]);
                }
                // Once setup is done the task runs on the thread pool. Before that, execute queues
                // it on AsyncTask's single serial executor behind any earlier tasks.
                if (KeyboardConfig.setupCompleted) {
                    new ThemeApplyTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    new ThemeApplyTask().execute();
                }
                // The photo notification alarm is cancelled as soon as either orientation has no
                // photo set.
                if (!KeyboardConfig.isPhotoSet || !KeyboardConfig.landscapePhotoSet) {
                    cancelPhotoNotification();
                }
                // Final visibility after a reset: the change-photo button hides and the other
                // three views show. ThemeApplyTask adjusts them again when it finishes.
                changePhotoButton.setVisibility(View.GONE);
                resetThemeButton.setVisibility(View.VISIBLE);
                photoOptionImage2.setVisibility(View.VISIBLE);
                photoOptionImage.setVisibility(View.VISIBLE);
            }
        };
    }

    /**
     * Applies one solid colour to both orientations at once. It clears each orientation's palette
     * choice, saves, and rebuilds the preview after a wait dialog.
     */
    private void showBackgroundColorPicker() {
        ColorPickerDialog picker = new ColorPickerDialog(this, backgroundColor, false, new ColorPickerDialog.ColorPickerListener() {
            @Override
            public void onOk(ColorPickerDialog dialog, int color) {
                // The confirmed colour also becomes the next starting colour of this picker.
                backgroundColor = color;
                KeyboardConfig.defaultBgColor = color;

                KeyboardConfig.isPortraitBgColorChange = true;
                prefsEditor.putBoolean("ispotraitbgcolorchange", true);
                KeyboardConfig.isLandscapeBgColorChange = true;
                prefsEditor.putBoolean("islandscapebgcolorchange", true);
                prefsEditor.putInt("defaultBgColor", KeyboardConfig.defaultBgColor);

                // Setting both palette ids to 0 keeps a palette choice from one orientation from
                // outliving the custom colour picked here.
                KeyboardConfig.backgroundColorSetId = 0;
                prefsEditor.putInt("backgroundColorsetid", 0);
                KeyboardConfig.backgroundColorSetIdLand = 0;
                prefsEditor.putInt("backgroundColorsetidLand", 0);

                if (KeyboardConfig.setupCompleted) {
                    prefsEditor.apply();
                } else {
                    prefsEditor.commit();
                }

                // The visibility change and wait dialog appear at once, while the preview waits
                // for the delayed rebuild.
                updateBackgroundVisibility();
                showWaitDialog();

                // new Handler() binds to the looper of the UI thread running this callback, so
                // both delayed runnables run there. The rebuild runs at 2000 ms, and the dialog is
                // hidden with a toast at 3000 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Re-applying the current orientation refreshes the layout weights and the
                        // preview image before the keys are rebuilt.
                        setLandscapeMode(isLandscape);
                        applyCurrentTheme();
                        clearKeyBackgrounds();
                        applyButtonBackgrounds();
                    }
                }, 2000);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideWaitDialog();
                        Toast.makeText(getApplicationContext(), "Keyboard Background Color Successfully Set", Toast.LENGTH_SHORT).show();
                    }
                }, 3000);
            }

            @Override
            public void onCancel(ColorPickerDialog dialog) {
            }
        });

        picker.show();
    }

    /**
     * Rebuilds fonts, text colour, icon tints and transparency on the preview. It needs every
     * label, icon and key view bound first; it waits for the theme drawables from onCreate.
     */
    private void applyCurrentTheme() {
        // Blocks the calling UI thread until the drawables job from onCreate has finished. A
        // failure in that job is only printed, and the method then goes on with whatever the
        // drawable fields hold.
        try {
            themeDrawablesTask.get();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Font index 0 always means the bundled style1.ttf asset. Any other index is a file path
        // in KeyboardConfig.fontArray, so the index must be within that array.
        if (KeyboardConfig.fontStyleIndex == 0) {
            try {
                keyboardTypeface = Typeface.createFromAsset(getAssets(), "font/style1.ttf");
            } catch (Exception e) {
                // Bold is used when the bundled asset cannot be loaded.
                keyboardTypeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
            }
        } else {
            keyboardTypeface = Typeface.createFromFile(KeyboardConfig.fontArray[KeyboardConfig.fontStyleIndex]);
        }
        // The icons are loaded again from resources on every call before each one gets the colour
        // filter below.
        drawableA = getResources().getDrawable(2131231225);
        drawableB = getResources().getDrawable(2131232033);
        drawableC = getResources().getDrawable(2131232052);
        drawableD = getResources().getDrawable(2131232021);
        drawableE = getResources().getDrawable(2131231511);
        drawableJ = getResources().getDrawable(2131231263);
        drawableK = getResources().getDrawable(2131232008);
        drawableF = getResources().getDrawable(2131231110);
        drawableG = getResources().getDrawable(2131231097);
        drawableI = getResources().getDrawable(2131231115);
        drawableH = getResources().getDrawable(2131231104);
        // Every caption gets the same typeface, then the same text colour.
        label1.setTypeface(keyboardTypeface);
        label2.setTypeface(keyboardTypeface);
        label3.setTypeface(keyboardTypeface);
        label4.setTypeface(keyboardTypeface);
        label5.setTypeface(keyboardTypeface);
        label6.setTypeface(keyboardTypeface);
        label7.setTypeface(keyboardTypeface);
        label8.setTypeface(keyboardTypeface);
        label9.setTypeface(keyboardTypeface);
        label10.setTypeface(keyboardTypeface);
        label11.setTypeface(keyboardTypeface);
        label12.setTypeface(keyboardTypeface);
        label13.setTypeface(keyboardTypeface);
        label14.setTypeface(keyboardTypeface);
        label15.setTypeface(keyboardTypeface);
        label16.setTypeface(keyboardTypeface);
        label17.setTypeface(keyboardTypeface);
        label18.setTypeface(keyboardTypeface);
        label19.setTypeface(keyboardTypeface);
        label20.setTypeface(keyboardTypeface);
        label21.setTypeface(keyboardTypeface);
        label22.setTypeface(keyboardTypeface);
        label23.setTypeface(keyboardTypeface);
        label24.setTypeface(keyboardTypeface);
        label25.setTypeface(keyboardTypeface);
        label26.setTypeface(keyboardTypeface);
        label27.setTypeface(keyboardTypeface);
        label28.setTypeface(keyboardTypeface);
        label29.setTypeface(keyboardTypeface);
        label1.setTextColor(KeyboardConfig.textColorCode);
        label2.setTextColor(KeyboardConfig.textColorCode);
        label3.setTextColor(KeyboardConfig.textColorCode);
        label4.setTextColor(KeyboardConfig.textColorCode);
        label5.setTextColor(KeyboardConfig.textColorCode);
        label6.setTextColor(KeyboardConfig.textColorCode);
        label7.setTextColor(KeyboardConfig.textColorCode);
        label8.setTextColor(KeyboardConfig.textColorCode);
        label9.setTextColor(KeyboardConfig.textColorCode);
        label10.setTextColor(KeyboardConfig.textColorCode);
        label11.setTextColor(KeyboardConfig.textColorCode);
        label12.setTextColor(KeyboardConfig.textColorCode);
        label13.setTextColor(KeyboardConfig.textColorCode);
        label14.setTextColor(KeyboardConfig.textColorCode);
        label15.setTextColor(KeyboardConfig.textColorCode);
        label16.setTextColor(KeyboardConfig.textColorCode);
        label17.setTextColor(KeyboardConfig.textColorCode);
        label18.setTextColor(KeyboardConfig.textColorCode);
        label19.setTextColor(KeyboardConfig.textColorCode);
        label20.setTextColor(KeyboardConfig.textColorCode);
        label21.setTextColor(KeyboardConfig.textColorCode);
        label22.setTextColor(KeyboardConfig.textColorCode);
        label23.setTextColor(KeyboardConfig.textColorCode);
        label24.setTextColor(KeyboardConfig.textColorCode);
        label25.setTextColor(KeyboardConfig.textColorCode);
        label26.setTextColor(KeyboardConfig.textColorCode);
        label27.setTextColor(KeyboardConfig.textColorCode);
        label28.setTextColor(KeyboardConfig.textColorCode);
        label29.setTextColor(KeyboardConfig.textColorCode);
        // SRC_IN keeps each icon's own alpha but replaces its colour, so every icon is drawn solid
        // in the text colour.
        drawableA.setColorFilter(new PorterDuffColorFilter(KeyboardConfig.textColorCode, PorterDuff.Mode.SRC_IN));
        drawableB.setColorFilter(new PorterDuffColorFilter(KeyboardConfig.textColorCode, PorterDuff.Mode.SRC_IN));
        drawableC.setColorFilter(new PorterDuffColorFilter(KeyboardConfig.textColorCode, PorterDuff.Mode.SRC_IN));
        drawableD.setColorFilter(new PorterDuffColorFilter(KeyboardConfig.textColorCode, PorterDuff.Mode.SRC_IN));
        drawableE.setColorFilter(new PorterDuffColorFilter(KeyboardConfig.textColorCode, PorterDuff.Mode.SRC_IN));
        drawableJ.setColorFilter(new PorterDuffColorFilter(KeyboardConfig.textColorCode, PorterDuff.Mode.SRC_IN));
        drawableK.setColorFilter(new PorterDuffColorFilter(KeyboardConfig.textColorCode, PorterDuff.Mode.SRC_IN));
        drawableF.setColorFilter(new PorterDuffColorFilter(KeyboardConfig.textColorCode, PorterDuff.Mode.SRC_IN));
        drawableG.setColorFilter(new PorterDuffColorFilter(KeyboardConfig.textColorCode, PorterDuff.Mode.SRC_IN));
        drawableI.setColorFilter(new PorterDuffColorFilter(KeyboardConfig.textColorCode, PorterDuff.Mode.SRC_IN));
        drawableH.setColorFilter(new PorterDuffColorFilter(KeyboardConfig.textColorCode, PorterDuff.Mode.SRC_IN));
        // The top icons and keys 34 to 40 receive the freshly tinted icons as backgrounds.
        topIcon1.setBackground(drawableG);
        topIcon4.setBackground(drawableH);
        topIcon2.setBackground(drawableF);
        topIcon3.setBackground(drawableI);
        keyButton34.setBackground(drawableE);
        keyButton36.setBackground(drawableJ);
        keyButton37.setBackground(drawableK);
        keyButton35.setBackground(drawableA);
        keyButton38.setBackground(drawableB);
        keyButton39.setBackground(drawableC);
        keyButton40.setBackground(drawableD);
        keyboardContainer.setBackground(topBackgroundDrawable);
        // keyTransparency runs from 0 (invisible) to 255 (opaque) and applies to every letter key
        // through the shared drawable.
        keyboardBackground.setAlpha(KeyboardConfig.keyTransparency);

        // topBackgroundDrawable can be null when the online theme has no readable top_bg.png.
        if (topBackgroundDrawable != null) {
            topBackgroundDrawable.setAlpha(KeyboardConfig.topBarTransparency);
        }
    }

    /**
     * Copies an asset byte-for-byte in 1 KB chunks. On IOException it only shows a toast on the UI
     * thread, so the target file may be partial or missing afterwards.
     */
    private void copyAssetFile(String assetName, File outputFile) {
        AssetManager assetManager = getAssets();

        // try-with-resources closes both streams on success and on failure.
        try (InputStream inputStream = assetManager.open(assetName);
             OutputStream outputStream = new FileOutputStream(outputFile)) {
            byte[] buffer = new byte[1024];

            // The copy runs until read returns -1 at end of stream, writing only the bytesRead
            // bytes of each chunk.
            while (true) {
                int bytesRead = inputStream.read(buffer);
                if (bytesRead == -1) {
                    break;
                }
                outputStream.write(buffer, 0, bytesRead);
            }
        } catch (IOException e) {
            // The toast is posted to the UI thread because this method runs inside the
            // doInBackground of the copy tasks.
            runOnUiThread(() -> Toast.makeText(getApplicationContext(), "Failed to copy english dictionary", Toast.LENGTH_SHORT).show());
        }
    }

    /**
     * Blocks font and orientation changes while a wait or progress dialog is rebuilding the
     * preview. enableTopControls undoes it.
     */
    private void disableTopControls() {
        fontOptionImage.setClickable(false);
        portraitTab.setClickable(false);
        landscapeTab.setClickable(false);
    }

    /**
     * Called from the executor thread in loadFontAssets, not the UI thread, which is why
     * FontDownloadTask posts its dialog setup with runOnUiThread.
     */
    private void startFontDownload(String[] fontFilePaths) {
        new FontDownloadTask().execute(fontFilePaths);
    }

    /**
     * Records emojiSupport under the emojisupport key. It only puts the value, and the first-run
     * block that calls it applies the editor right after.
     */
    private void detectEmojiSupport() {
        try {
            KeyboardConfig.emojiSupport = true;
        } catch (Exception e) {
            KeyboardConfig.emojiSupport = false;
        }
        prefsEditor.putBoolean("emojisupport", KeyboardConfig.emojiSupport);
    }

    private void enableTopControls() {
        fontOptionImage.setClickable(true);
        portraitTab.setClickable(true);
        landscapeTab.setClickable(true);
    }

    /**
     * Binds every preview key, caption, top icon and the opacity slider, then starts the slider on
     * the saved transparency.
     */
    private void bindKeyButtons() {
        // Seeds the text picker with the colour currently saved, so it opens on that colour.
        textColor = KeyboardConfig.textColorCode;
        keyButton1 = findViewById(2131296518);
        keyButton2 = findViewById(2131296525);
        keyButton3 = findViewById(2131296504);
        keyButton4 = findViewById(2131296519);
        keyButton5 = findViewById(2131296522);
        keyButton6 = findViewById(2131296527);
        keyButton7 = findViewById(2131296523);
        keyButton8 = findViewById(2131296508);
        keyButton9 = findViewById(2131296516);
        keyButton10 = findViewById(2131296517);
        keyButton11 = findViewById(2131296498);
        keyButton12 = findViewById(2131296520);
        keyButton13 = findViewById(2131296502);
        keyButton14 = findViewById(2131296505);
        keyButton15 = findViewById(2131296506);
        keyButton16 = findViewById(2131296507);
        keyButton17 = findViewById(2131296509);
        keyButton18 = findViewById(2131296510);
        keyButton19 = findViewById(2131296511);
        keyButton20 = findViewById(2131296528);
        keyButton21 = findViewById(2131296526);
        keyButton22 = findViewById(2131296500);
        keyButton23 = findViewById(2131296524);
        keyButton24 = findViewById(2131296499);
        keyButton25 = findViewById(2131296514);
        keyButton26 = findViewById(2131296513);
        keyButton27 = findViewById(2131296503);
        keyButton28 = findViewById(2131296501);
        keyButton29 = findViewById(2131296521);
        keyButton30 = findViewById(2131296492);
        keyButton32 = findViewById(2131296493);
        keyButton33 = findViewById(2131296515);
        keyButton34 = findViewById(2131296309);
        keyButton35 = findViewById(2131296558);
        keyButton38 = findViewById(2131296334);
        keyButton39 = findViewById(2131296349);
        keyButton40 = findViewById(2131296328);
        keyButton36 = findViewById(2131296624);
        keyButton37 = findViewById(2131296922);
        keyButton31 = findViewById(2131296496);
        label1 = findViewById(2131297060);
        label2 = findViewById(2131297066);
        label3 = findViewById(2131297046);
        label4 = findViewById(2131297061);
        label5 = findViewById(2131297063);
        label6 = findViewById(2131297068);
        label7 = findViewById(2131297064);
        label8 = findViewById(2131297050);
        label9 = findViewById(2131297058);
        label10 = findViewById(2131297059);
        label11 = findViewById(2131297040);
        label12 = findViewById(2131297062);
        label13 = findViewById(2131297044);
        label14 = findViewById(2131297047);
        label15 = findViewById(2131297048);
        label16 = findViewById(2131297049);
        label17 = findViewById(2131297051);
        label18 = findViewById(2131297052);
        label19 = findViewById(2131297053);
        label20 = findViewById(2131297069);
        label21 = findViewById(2131297067);
        label22 = findViewById(2131297042);
        label23 = findViewById(2131297065);
        label24 = findViewById(2131297041);
        label25 = findViewById(2131297056);
        label26 = findViewById(2131297055);
        label27 = findViewById(2131297045);
        label28 = findViewById(2131297043);
        label29 = findViewById(2131297057);
        topIcon1 = findViewById(2131296589);
        topIcon2 = findViewById(2131296948);
        topIcon3 = findViewById(2131296976);
        topIcon4 = findViewById(2131296636);
        opacitySeekBar = findViewById(2131296943);
        // Integer percentage of the 0 to 255 alpha. For example, 200 gives 20000 / 255 = 78, shown
        // as 78%.
        int transparency = (KeyboardConfig.keyTransparency * 100) / 255;
        opacityLabel.setText(transparency + "%");
        // The initial progress is set before the listener is attached, so this setup does not
        // rewrite the transparency preferences.
        opacitySeekBar.setProgress(KeyboardConfig.keyTransparency);
        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The top bar follows the key alpha. From 0 to 40 the top-bar value is left as it
                // was, from 41 to 127 it is doubled, and from 128 up it is 255. For example, 100
                // gives 200 and 127 gives 254.
                KeyboardConfig.keyTransparency = progress;
                int percent = (progress * 100) / 255;
                opacityLabel.setText(percent + "%");
                if (KeyboardConfig.keyTransparency <= 127) {
                    if (KeyboardConfig.keyTransparency > 40) {
                        KeyboardConfig.topBarTransparency = KeyboardConfig.keyTransparency * 2;
                    }
                } else {
                    KeyboardConfig.topBarTransparency = 255;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // When the user lets go, the preview is rebuilt at once without a wait dialog, and
                // only then are both alpha values saved.
                applyCurrentTheme();
                clearKeyBackgrounds();
                applyButtonBackgrounds();
                prefsEditor.putInt("transparentTopbg", KeyboardConfig.topBarTransparency);
                prefsEditor.putInt("KeyTrans", KeyboardConfig.keyTransparency);
                if (KeyboardConfig.setupCompleted) {
                    prefsEditor.apply();
                } else {
                    prefsEditor.commit();
                }
            }
        });
    }

    /**
     * Lists the asset folder font on a fresh single-thread executor, prefixes each name with
     * font/, and passes the paths to FontDownloadTask, which copies them under files/Fonts.
     */
    private void loadFontAssets() {
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    for (String assetPath : getAssets().list("font")) {
                        fontPaths.add("font/" + assetPath);
                    }
                    // toArray fills a String array of exact size, which FontDownloadTask takes as
                    // its varargs input.
                    String[] fontFileArray = new String[fontPaths.size()];
                    String[] fontAssetPaths = (String[]) fontPaths.toArray(fontFileArray);
                    startFontDownload(fontAssetPaths);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Re-enables the top controls only if the stored dialog is still showing. Errors from
     * dismissing, for example after the window is gone, are swallowed.
     */
    private void hideWaitDialog() {
        try {
            if (waitDialog != null && waitDialog.isShowing()) {
                enableTopControls();
                waitDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Despite its name, builds the background-colour palette list and hooks up the two custom
     * colour pickers. It also sets the tab captions and the background option as the selected tab.
     */
    private void setupFontPanel() {
        // style1.ttf is applied to the two font-size captions and one other label.
        Typeface ariBoldTypeface = Typeface.createFromAsset(getAssets(), "font/style1.ttf");
        ((TextView) findViewById(R.id.lbl_fontSizeLand)).setTypeface(ariBoldTypeface);
        ((TextView) findViewById(R.id.lbl_fontSizePortrait)).setTypeface(ariBoldTypeface);
        ((TextView) findViewById(2131297113)).setTypeface(ariBoldTypeface);

        bgOptionLayout = findViewById(2131296288);
        fontPanelLayout = findViewById(2131296314);
        themeOptionLayout = findViewById(2131296446);
        backgroundRecyclerView = findViewById(2131296320);
        backgroundRecyclerView.setLayoutManager(new LinearLayoutManager(ChooseKeypadImage_Activity.this, RecyclerView.HORIZONTAL, false));
        backgroundRecyclerView.setNestedScrollingEnabled(true);

        // One flag per palette colour, where false marks the selected thumbnail. ThumbnailAdapter
        // receives the same list, so flipping flags here changes what it draws after
        // notifyDataSetChanged.
        final ArrayList selectionStates = new ArrayList();
        final List<Integer> paletteColors = ColorPalette.buildColorPalette();

        for (int index = 0; index < paletteColors.size(); index++) {
            selectionStates.add(index, true);
        }

        final ThumbnailAdapter thumbnailAdapter = new ThumbnailAdapter(this.getApplicationContext(), paletteColors, selectionStates);
        thumbnailAdapter.setListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view, String thumb, boolean justDownloaded) {
                // Tapping the colour that is already selected does nothing. Otherwise the first
                // false flag is cleared and the tapped one is set to false. For example, with 3
                // selected, tapping 5 makes flag 3 true and flag 5 false.
                if (position != KeyboardConfig.backgroundColorIndex) {
                    for (int index = 0; index < selectionStates.size(); index++) {
                        boolean isSelected = (boolean) selectionStates.get(index);
                        if (!isSelected) {
                            selectionStates.set(index, true);
                            break;
                        }
                    }

                    selectionStates.set(position, false);
                    KeyboardConfig.backgroundColorIndex = position;
                    // The palette entry becomes the shared default background colour, and
                    // text-picker state picks up the same value.
                    KeyboardConfig.defaultBgColor = paletteColors.get(position);
                    textColor = KeyboardConfig.defaultBgColor;

                    // The palette position is stored per orientation, but the colour-changed flags
                    // below turn on for both.
                    if (!isLandscape) {
                        KeyboardConfig.backgroundColorSetId = position;
                        prefsEditor.putInt("backgroundColorsetid", position);
                    } else {
                        KeyboardConfig.backgroundColorSetIdLand = position;
                        prefsEditor.putInt("backgroundColorsetidLand", position);
                    }

                    KeyboardConfig.isPortraitBgColorChange = true;
                    prefsEditor.putBoolean("ispotraitbgcolorchange", true);
                    KeyboardConfig.isLandscapeBgColorChange = true;
                    prefsEditor.putBoolean("islandscapebgcolorchange", true);
                    prefsEditor.putInt("defaultBgColor", KeyboardConfig.defaultBgColor);

                    if (KeyboardConfig.setupCompleted) {
                        prefsEditor.apply();
                    } else {
                        prefsEditor.commit();
                    }

                    // The thumbnails redraw first. The preview itself is rebuilt only when the 2 s
                    // runnable runs.
                    thumbnailAdapter.notifyDataSetChanged();
                    updateBackgroundVisibility();
                    showWaitDialog();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setLandscapeMode(isLandscape);
                            applyCurrentTheme();
                            clearKeyBackgrounds();
                            applyButtonBackgrounds();
                        }
                    }, 2000);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideWaitDialog();
                            Toast.makeText(getApplicationContext(), "Background Color Successfully Set", Toast.LENGTH_SHORT).show();
                        }
                    }, 3000);
                }
            }
        });

        backgroundRecyclerView.setAdapter(thumbnailAdapter);
        fontOptionImage.setImageResource(2131232074);
        colorOptionImage.setImageResource(2131231766);

        optionLabel3.setTextColor(ContextCompat.getColor(ChooseKeypadImage_Activity.this, 2131100482));

        themeOptionImage.setImageResource(2131232075);

        // Background tab: shows themeOptionLayout and highlights this tab's caption after
        // resetPanelSelection greys the rest.
        tabLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetPanelSelection();
                colorOptionImage.setImageResource(2131231766);
                optionLabel3.setTextColor(ContextCompat.getColor(ChooseKeypadImage_Activity.this, 2131100482));
                colorOptionLayout.setVisibility(View.GONE);
                themeOptionLayout.setVisibility(View.VISIBLE);
                themePanelLayout.setVisibility(View.GONE);
            }
        });

        backgroundPickImage = findViewById(2131296261);
        textColorPickImage = findViewById(2131296275);

        // Both picker icons open ColorPickerDialog: one for a custom background colour, the other
        // for a custom text colour.
        backgroundPickImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBackgroundColorPicker();
            }
        });

        textColorPickImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showColorPicker(false, true);
            }
        });
    }

    /**
     * Binds the layout containers, tabs and option icons, then the keys. opacityLabel must be
     * bound here before bindKeyButtons writes its text.
     */
    private void bindAllViews() {
        portraitPanel = findViewById(R.id.portrait_panel);
        landscapePanel = findViewById(R.id.landscape_panel);
        portraitLayout = findViewById(2131296723);
        landscapeLayout = findViewById(2131296494);
        opacityLabel = findViewById(2131297093);
        keyboardContainer = findViewById(2131296896);
        themePanelLayout = findViewById(2131296277);
        colorOptionImage = findViewById(2131296260);
        fontOptionImage = findViewById(2131296491);
        photoOptionImage = findViewById(2131296486);
        photoOptionImage2 = findViewById(2131296481);
        changePhotoButton = findViewById(2131296482);
        resetThemeButton = findViewById(2131296484);
        themeOptionImage = findViewById(2131296497);
        tabLayout1 = findViewById(2131296748);
        tabLayout2 = findViewById(2131296750);
        tabLayout3 = findViewById(2131296747);
        tabLayout4 = findViewById(2131296749);
        tabLayout5 = findViewById(2131296757);
        optionLabel1 = findViewById(2131297108);
        optionLabel2 = findViewById(R.id.tab_option_2_txt);
        optionLabel3 = findViewById(R.id.tab_option_1_txt);
        optionLabel4 = findViewById(2131297109);
        optionLabel5 = findViewById(R.id.tab_option_5_txt);
        bindKeyButtons();
    }

    private void showPermissionRationale(PermissionManager.RationaleCallback.RationaleDecision request) {
        PermissionManager.showRationaleDialog(this, request);
    }

    /**
     * With permission, inserts an empty MediaStore image row whose Uri the camera app fills in.
     * Without permission, PermissionManager shows a dialog pointing to the app settings.
     */
    private void openCamera(boolean hasCameraPermission) {
        if (hasCameraPermission) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, "New Picture");
            values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
            cameraImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With EXTRA_OUTPUT the photo is written to the given Uri, so the result reaches
            // handleCameraResult through cameraImageUri rather than through the returned Intent.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            cameraResultLauncher.launch(cameraIntent);
        } else {
            PermissionManager.showSettingsDialog(this);
        }
    }

    /**
     * Builds the text-colour palette list and the font preview list. A tap on either saves the
     * choice and rebuilds the preview.
     */
    private void setupThemeLists() {
        colorPanelLayout = findViewById(2131296299);
        colorOptionLayout = findViewById(2131296274);
        fontOptionLayout = findViewById(2131296277);

        colorRecyclerView = findViewById(2131296321);
        colorRecyclerView.setLayoutManager(new LinearLayoutManager(ChooseKeypadImage_Activity.this, RecyclerView.HORIZONTAL, false));
        colorRecyclerView.setNestedScrollingEnabled(true);

        fontRecyclerView = findViewById(2131296894);
        fontRecyclerView.setLayoutManager(new LinearLayoutManager(ChooseKeypadImage_Activity.this, RecyclerView.HORIZONTAL, false));
        fontRecyclerView.setNestedScrollingEnabled(true);

        // Same flag scheme as the background palette: false marks the selected colour, and only
        // one entry is false at a time.
        final ArrayList selectionStates = new ArrayList();
        final List<Integer> paletteColors = ColorPalette.buildColorPalette();

        for (int index = 0; index < paletteColors.size(); index++) {
            selectionStates.add(index, true);
        }

        final ThumbnailAdapter colorAdapter = new ThumbnailAdapter(this.getApplicationContext(), paletteColors, selectionStates);
        colorAdapter.setListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view, String thumb, boolean justDownloaded) {
                if (position != KeyboardConfig.fontColorIndex) {
                    for (int index = 0; index < selectionStates.size(); index++) {
                        boolean isSelected = (boolean) selectionStates.get(index);
                        if (!isSelected) {
                            selectionStates.set(index, true);
                            break;
                        }
                    }

                    selectionStates.set(position, false);
                    // Colour changes set flg_lang_change to 1 together with CurrFontColor, as the
                    // reset and font handlers also do.
                    KeyboardConfig.langChangeFlag = 1;
                    prefsEditor.putInt("flg_lang_change", 1);
                    prefsEditor.putInt("CurrFontColor", position);

                    if (KeyboardConfig.setupCompleted) {
                        prefsEditor.apply();
                    } else {
                        prefsEditor.commit();
                    }

                    KeyboardConfig.fontColorIndex = position;
                    colorAdapter.notifyDataSetChanged();
                    // The palette colour becomes textColor, and applyTextColorChange then saves it
                    // and rebuilds the preview.
                    textColor = paletteColors.get(position);
                    applyTextColorChange(true);
                }
            }
        });

        colorRecyclerView.setAdapter(colorAdapter);

        // The stored value is a comma-joined list of font paths written by the font callback.
        // split drops the trailing empty piece, so a/x.ttf,b/y.ttf, becomes two paths. An empty or
        // missing value leaves KeyboardConfig.fontArray as it was.
        String storedFonts = prefs.getString(KeyboardConfig.fontArrayKey, "");
        if (storedFonts != null && storedFonts.length() > 0) {
            KeyboardConfig.fontArray = storedFonts.split(",");
        }

        FontPreviewAdapter fontPreviewAdapter = new FontPreviewAdapter(getApplicationContext(), KeyboardConfig.fontArray);
        fontPreviewAdapter.setListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view, String fontUrl, boolean selected) {
                // Choosing a different font saves its index, redraws the list, and rebuilds the
                // preview. The preview then loads the typeface from fontArray at that index.
                if (position != KeyboardConfig.fontStyleIndex) {
                    KeyboardConfig.langChangeFlag = 1;
                    prefsEditor.putInt("flg_lang_change", 1);
                    prefsEditor.putInt("CurrFontStyle", position);

                    if (KeyboardConfig.setupCompleted) {
                        prefsEditor.apply();
                    } else {
                        prefsEditor.commit();
                    }

                    KeyboardConfig.fontStyleIndex = position;
                    fontPreviewAdapter.notifyDataSetChanged();
                    refreshTheme(true);
                }
            }
        });

        fontRecyclerView.setAdapter(fontPreviewAdapter);
    }

    /**
     * Turns KeyboardConfig.dictionaryName into a file under files/dictionaries and imports it with
     * DictionaryImporter if that file exists.
     */
    private void loadDictionaryFile() {
        try {
            String dictionaryName = KeyboardConfig.dictionaryName;
            // The name is cut at the first opening parenthesis, or else at the first dot. For
            // example, English.txt becomes English and is looked up as
            // files/dictionaries/English.txt.
            if (dictionaryName.contains("(")) {
                dictionaryName = dictionaryName.substring(0, dictionaryName.indexOf("("));
            } else if (dictionaryName.lastIndexOf(".") >= 0) {
                dictionaryName = dictionaryName.substring(0, dictionaryName.indexOf("."));
            }

            File dictionaryFile = new File(KeyboardConfig.filesDirPath + "/dictionaries/" + dictionaryName + ".txt");
            if (dictionaryFile.exists()) {
                // Thread-pool execution once setup is done, and serial execute before that, as
                // with the other tasks.
                if (KeyboardConfig.setupCompleted) {
                    new DictionaryImporter(getApplicationContext())
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, dictionaryFile);
                } else {
                    new DictionaryImporter(getApplicationContext()).execute(dictionaryFile);
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * True when the printed form of the enabled input-method list contains this app's package name
     * anywhere, so it is a substring test on that text.
     */
    private boolean checkKeyboardEnabled() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm.getEnabledInputMethodList().toString().contains(getApplicationContext().getPackageName());
    }

    /**
     * Opens a picker that starts on textColor. OK stores the chosen colour and saves it through
     * applyTextColorChange, and cancel changes nothing.
     */
    private void showColorPicker(boolean applyFont, boolean showTextColor) {
        ColorPickerDialog picker = new ColorPickerDialog(this, textColor, applyFont, new ColorPickerDialog.ColorPickerListener() {
            @Override
            public void onOk(ColorPickerDialog dialog, int color) {
                textColor = color;
                applyTextColorChange(showTextColor);
            }

            @Override
            public void onCancel(ColorPickerDialog dialog) {
            }
        });
        picker.show();
    }

    /**
     * Compares the system's default input method, stored in secure settings as a flattened
     * component name, with this app's Hkb_OnlineSimpleIMEService. ComponentName.equals matches
     * both package and class.
     */
    private boolean checkDefaultKeyboard() {
        ComponentName defaultImeComponent = ComponentName.unflattenFromString(
                Settings.Secure.getString(getApplicationContext().getContentResolver(),
                        Settings.Secure.DEFAULT_INPUT_METHOD));
        ComponentName appImeComponent = new ComponentName(getApplicationContext(), Hkb_OnlineSimpleIMEService.class);

        return appImeComponent.equals(defaultImeComponent);
    }

    /**
     * Locks the top controls first. The dialog's dismiss listener unlocks them whichever button
     * closes it.
     */
    private void showKeyboardEnableSteps() {
        disableTopControls();
        showEnableKeyboardDialog();
    }

    private void showEnableKeyboardDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(R.layout.customlayout_select_images);
        final AlertDialog dialog = builder.create();

        // The attribute changes are made after show, once the dialog window exists.
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.windowAnimations = R.style.DialogAnimation;
        // Clearing FLAG_DIM_BEHIND stops the dialog from dimming the screen behind it.
        layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(layoutParams);

        // An AlertDialog built with setView(layoutResId) inflates its content only when first
        // shown, so these lookups must come after show.
        ImageView cameraButton = dialog.findViewById(2131296301);
        ImageView closeButton = dialog.findViewById(2131296302);
        dialog.show();

        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
                // The camera path asks for permission before the dialog is dismissed. Dismissing
                // then fires the listener that re-enables the top controls.
                requestCameraPermission();
                dialog.dismiss();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dismissedDialog) {
                enableTopControls();
            }
        });
    }

    /**
     * Resolves the chosen Uri to a file path, decodes it scaled down, fixes its rotation, writes
     * it to tempPhotoFile and starts ImageCropActivity, passing the current orientation as flg.
     */
    private void loadPickedImage() {
        String imagePath;
        try {
            // The second helper is tried only if the first throws. If both fail, the path is
            // empty, the decode below fails, and the outer catch logs it without starting the crop
            // screen.
            imagePath = KeyboardConfig.getFilePathOrDefault(getApplicationContext(), selectedImageUri);
        } catch (Exception e) {
            try {
                imagePath = KeyboardConfig.getPathFromUri(getApplicationContext(), selectedImageUri);
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), "Load Image failed. Try again", Toast.LENGTH_SHORT).show();
                imagePath = "";
            }
        }

        try {
            // The first decode only reads the image size. calculateInSampleSize then picks a
            // subsampling factor for a target of screen width by screen height minus 100, for
            // example 1080 by 2300 on a 1080x2400 screen.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);
            options.inSampleSize = KeyboardConfig.calculateInSampleSize(options, KeyboardConfig.screenWidth, KeyboardConfig.screenHeight - 100);
            options.inJustDecodeBounds = false;

            Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
            bitmap = correctBitmapOrientation(new File(imagePath), bitmap);

            // The file is written before the crop screen starts, so it holds the full rotated
            // image when that screen opens.
            FileOutputStream fileOutputStream = new FileOutputStream(tempPhotoFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);

            Log.w("RESULT_FROM", "RESULT_FROM_CAMERA selected: " + bitmap);
            fileOutputStream.flush();
            fileOutputStream.close();

            Intent cropIntent = new Intent(ChooseKeypadImage_Activity.this, ImageCropActivity.class);
            cropIntent.putExtra("flg", isLandscape);
            cropResultLauncher.launch(cropIntent);
        } catch (Exception e) {
            Log.w("RESULT_FROM", "Exception: " + e.getMessage());
        }
    }

    /**
     * Shows the four photo and reset controls when both orientations use a custom colour, or when
     * the orientation being edited does. Every branch sets the same four views visible, and when
     * no condition holds, visibility stays as it was.
     */
    private void updateBackgroundVisibility() {
        if (KeyboardConfig.isPortraitBgColorChange && KeyboardConfig.isLandscapeBgColorChange) {
            resetThemeButton.setVisibility(View.VISIBLE);
            changePhotoButton.setVisibility(View.VISIBLE);
            photoOptionImage2.setVisibility(View.VISIBLE);
            photoOptionImage.setVisibility(View.VISIBLE);
        } else if (KeyboardConfig.isPortraitBgColorChange && !isLandscape) {
            if (KeyboardConfig.isPhotoSet) {
                resetThemeButton.setVisibility(View.VISIBLE);
                changePhotoButton.setVisibility(View.VISIBLE);
                photoOptionImage2.setVisibility(View.VISIBLE);
                photoOptionImage.setVisibility(View.VISIBLE);
            } else {
                resetThemeButton.setVisibility(View.VISIBLE);
                changePhotoButton.setVisibility(View.VISIBLE);
                photoOptionImage2.setVisibility(View.VISIBLE);
                photoOptionImage.setVisibility(View.VISIBLE);
            }
        } else if (KeyboardConfig.isLandscapeBgColorChange && isLandscape) {
            if (KeyboardConfig.landscapePhotoSet) {
                resetThemeButton.setVisibility(View.VISIBLE);
                changePhotoButton.setVisibility(View.VISIBLE);
                photoOptionImage2.setVisibility(View.VISIBLE);
                photoOptionImage.setVisibility(View.VISIBLE);
            } else {
                resetThemeButton.setVisibility(View.VISIBLE);
                changePhotoButton.setVisibility(View.VISIBLE);
                photoOptionImage2.setVisibility(View.VISIBLE);
                photoOptionImage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns every tab caption and icon to its unselected look. Each tab handler calls this
     * before highlighting its own tab.
     */
    private void resetPanelSelection() {
        optionLabel1.setTextColor(ContextCompat.getColor(this, 2131100507));
        optionLabel2.setTextColor(ContextCompat.getColor(this, 2131100507));
        optionLabel3.setTextColor(ContextCompat.getColor(this, 2131100507));
        optionLabel4.setTextColor(ContextCompat.getColor(this, 2131100507));
        optionLabel5.setTextColor(ContextCompat.getColor(this, 2131100507));
        photoOptionImage2.setImageResource(2131231215);
        photoOptionImage.setImageResource(2131231395);
        colorOptionImage.setImageResource(2131231091);
        fontOptionImage.setImageResource(2131232044);
        themeOptionImage.setImageResource(2131232045);
    }

    /**
     * Gives each of the thirty-three letter keys the one shared keyboardBackground and puts
     * topBackgroundDrawable behind the keyboard.
     */
    private void applyButtonBackgrounds() {
        keyButton1.setBackground(keyboardBackground);
        keyButton2.setBackground(keyboardBackground);
        keyButton3.setBackground(keyboardBackground);
        keyButton4.setBackground(keyboardBackground);
        keyButton5.setBackground(keyboardBackground);
        keyButton6.setBackground(keyboardBackground);
        keyButton7.setBackground(keyboardBackground);
        keyButton8.setBackground(keyboardBackground);
        keyButton9.setBackground(keyboardBackground);
        keyButton10.setBackground(keyboardBackground);
        keyButton11.setBackground(keyboardBackground);
        keyButton12.setBackground(keyboardBackground);
        keyButton13.setBackground(keyboardBackground);
        keyButton14.setBackground(keyboardBackground);
        keyButton15.setBackground(keyboardBackground);
        keyButton16.setBackground(keyboardBackground);
        keyButton17.setBackground(keyboardBackground);
        keyButton18.setBackground(keyboardBackground);
        keyButton19.setBackground(keyboardBackground);
        keyButton20.setBackground(keyboardBackground);
        keyButton21.setBackground(keyboardBackground);
        keyButton22.setBackground(keyboardBackground);
        keyButton23.setBackground(keyboardBackground);
        keyButton24.setBackground(keyboardBackground);
        keyButton25.setBackground(keyboardBackground);
        keyButton26.setBackground(keyboardBackground);
        keyButton27.setBackground(keyboardBackground);
        keyButton28.setBackground(keyboardBackground);
        keyButton29.setBackground(keyboardBackground);
        keyButton30.setBackground(keyboardBackground);
        keyButton31.setBackground(keyboardBackground);
        keyButton32.setBackground(keyboardBackground);
        keyButton33.setBackground(keyboardBackground);
        keyboardContainer.setBackground(topBackgroundDrawable);
    }

    /**
     * Clears the letter-key backgrounds. Because View.setBackground returns early when given the
     * drawable it already has, clearing first makes applyButtonBackgrounds attach the drawable
     * again.
     */
    private void clearKeyBackgrounds() {
        keyButton1.setBackground(null);
        keyButton2.setBackground(null);
        keyButton3.setBackground(null);
        keyButton4.setBackground(null);
        keyButton5.setBackground(null);
        keyButton6.setBackground(null);
        keyButton7.setBackground(null);
        keyButton8.setBackground(null);
        keyButton9.setBackground(null);
        keyButton10.setBackground(null);
        keyButton11.setBackground(null);
        keyButton12.setBackground(null);
        keyButton13.setBackground(null);
        keyButton14.setBackground(null);
        keyButton15.setBackground(null);
        keyButton16.setBackground(null);
        keyButton17.setBackground(null);
        keyButton18.setBackground(null);
        keyButton19.setBackground(null);
        keyButton20.setBackground(null);
        keyButton21.setBackground(null);
        keyButton22.setBackground(null);
        keyButton23.setBackground(null);
        keyButton24.setBackground(null);
        keyButton25.setBackground(null);
        keyButton26.setBackground(null);
        keyButton27.setBackground(null);
        keyButton28.setBackground(null);
        keyButton29.setBackground(null);
        keyButton30.setBackground(null);
        keyButton31.setBackground(null);
        keyButton32.setBackground(null);
        keyButton33.setBackground(null);
    }

    /**
     * Sets the row weights for the chosen orientation: 5.5 and 5.5 for portrait, 5.0 and 5.5 for
     * landscape. The field is stored before updateKeyboardPreview because that method reads
     * this.isLandscape rather than the parameter.
     */
    private void setLandscapeMode(boolean isLandscape) {
        if (!isLandscape) {
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            layoutParams.weight = 5.5f;
            portraitLayout.setLayoutParams(layoutParams);

            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            layoutParams.weight = 5.5f;
            landscapeLayout.setLayoutParams(layoutParams);

            this.isLandscape = false;
            updateKeyboardPreview();
        } else {
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            layoutParams.weight = 5.0f;
            portraitLayout.setLayoutParams(layoutParams);

            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            layoutParams.weight = 5.5f;
            landscapeLayout.setLayoutParams(layoutParams);

            this.isLandscape = true;
            updateKeyboardPreview();
        }
    }

    /**
     * A new non-cancellable dialog goes into waitDialog and the top controls are locked until
     * hideWaitDialog finds it showing.
     */
    private void showWaitDialog() {
        waitDialog = new ProgressDialog(this);
        waitDialog.setMessage("Please Wait...");
        waitDialog.setCancelable(false);
        waitDialog.show();
        disableTopControls();
    }

    /**
     * Request code 2100 is shared with the gallery tab. The result reaches openCamera through
     * onRequestPermissionsResult, which forwards to PermissionManager.
     */
    private void requestCameraPermission() {
        PermissionManager.getInstance()
                .setRequestCode(2100)
                .setPermissions(PermissionManager.Permission.CAMERA)
                .withRationale(true)
                .setRationaleCallback(request -> showPermissionRationale(request))
                .setResultCallback(granted -> openCamera(granted))
                .request(this);
    }

    void applyTextColorChange(boolean isLandscape) {
        // Saves textColor as the keyboard text colour and raises the colour-changed flag, both in
        // KeyboardConfig and in preferences.
        KeyboardConfig.textColorCode = textColor;
        KeyboardConfig.colorCodeChange = true;
        prefsEditor.putBoolean("isColorCodeChange", true);
        prefsEditor.putInt("textColorCode", KeyboardConfig.textColorCode);

        if (KeyboardConfig.setupCompleted) {
            prefsEditor.apply();
        } else {
            prefsEditor.commit();
        }

        // Read back from preferences right after saving. apply updates the in-memory values at
        // once, so this reads true.
        KeyboardConfig.colorCodeChange = prefs.getBoolean("isColorCodeChange", false);
        showWaitDialog();

        // The same 2 s rebuild and 3 s hide with a toast as the other colour handlers.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                applyCurrentTheme();
                clearKeyBackgrounds();
                applyButtonBackgrounds();
            }
        }, 2000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideWaitDialog();
                Toast.makeText(getApplicationContext(), "Color Successfully Set", Toast.LENGTH_SHORT).show();
            }
        }, 3000);
    }

    /**
     * Decodes an asset image. It returns null if the asset cannot be opened or is not a decodable
     * image.
     */
    public Bitmap loadAssetBitmap(Context context, String assetFileName) {
        AssetManager assetManager = context.getAssets();
        Bitmap bitmap = null;

        try (InputStream inputStream = assetManager.open(assetFileName)) {
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (IOException ex) {
        }
        return bitmap;
    }

    /**
     * Adds contact display names and user-dictionary words to KeyboardConfig.wordList, splitting
     * on single spaces and skipping entries already present. For example, Ann Marie Lee adds Ann,
     * Marie and Lee.
     */
    public void loadContactWords() {
        try (Cursor cursor = this.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null)) {
            // Any failure, such as a refused contacts query or a null cursor, is logged by the
            // catch below, and the user-dictionary pass still runs.
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    if (contactName.contains(" ")) {
                        String[] contactNameParts = contactName.split(" ");
                        for (int i = 0; i < contactNameParts.length; i++) {
                            // List.contains is a linear scan, so each word added costs time in
                            // proportion to the list's size.
                            if (!KeyboardConfig.wordList.contains(contactNameParts[i])) {
                                KeyboardConfig.wordList.add(contactNameParts[i]);
                            }
                        }
                    } else if (!KeyboardConfig.wordList.contains(contactName)) {
                        KeyboardConfig.wordList.add(contactName);
                    }
                }
            } else {
                Log.d("main", "cursor getcount 0");
            }
        } catch (Exception e) {
            Log.d("main", "getmobiledata exception " + e);
        }
        // Same splitting and de-duplication for user-dictionary words. Failures here are dropped
        // without logging.
        try (Cursor cursor = this.getContentResolver().query(UserDictionary.Words.CONTENT_URI, null, null, null, null)) {
            while (cursor.moveToNext()) {
                String word = cursor.getString(cursor.getColumnIndex(UserDictionary.Words.WORD));
                if (word.contains(" ")) {
                    String[] wordParts = word.split(" ");
                    for (int i = 0; i < wordParts.length; i++) {
                        if (!KeyboardConfig.wordList.contains(wordParts[i])) {
                            KeyboardConfig.wordList.add(wordParts[i]);
                        }
                    }
                } else if (!KeyboardConfig.wordList.contains(word)) {
                    KeyboardConfig.wordList.add(word);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Copies english.txt to files/dictionaries/English.txt if that file is missing, then rebuilds
     * the word list. Contact and user words go in first, followed by every line of the asset.
     */
    public void copyEnglishDictionary() {
        try {
            InputStream english = getAssets().open("english.txt");
            File englishDictionary = new File(KeyboardConfig.filesDirPath + "/dictionaries/English.txt");
            if (!englishDictionary.getParentFile().exists()) {
                englishDictionary.getParentFile().mkdirs();
            }

            // An existing English.txt is never overwritten, so asset changes reach only installs
            // that lack the file.
            if (!englishDictionary.exists()) {
                OutputStream myOutput = new FileOutputStream(englishDictionary);
                byte[] buffer = new byte[1024];
                int length;
                while ((length = english.read(buffer)) != -1) {
                    myOutput.write(buffer, 0, length);
                }
                myOutput.flush();
                myOutput.close();
            }
            // The stream is reopened so the line read below starts at the top, whether or not the
            // copy above consumed it.
            english.close();
            english = getAssets().open("english.txt");

            // The flag goes up before loading, so the setup code that checks it in onCreate and
            // the font callback will not start another load.
            KeyboardConfig.wordListRequested = true;

            if (KeyboardConfig.wordList != null)
                KeyboardConfig.wordList.clear();

            loadContactWords();

            BufferedReader reader = null;

            reader = new BufferedReader(new InputStreamReader(english));
            String line = "";
            // Asset lines are added without the duplicate check used for contact words, so a word
            // found in both sources appears twice.
            while ((line = reader.readLine()) != null) {
                KeyboardConfig.wordList.add(line);
            }
            reader.close();
            english.close();
        } catch (IOException e) {
        }
    }

    /**
     * Rebuilds the preview 2 s later and hides any wait dialog at 3 s. With status false, no
     * dialog is opened, and the 3 s hide acts only on a dialog that is already showing.
     */
    public void refreshTheme(boolean status) {
        if (status) {
            showWaitDialog();
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                applyCurrentTheme();
                clearKeyBackgrounds();
                applyButtonBackgrounds();
            }
        }, 2000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideWaitDialog();
            }
        }, 3000);
    }

    /**
     * Restores the background for the orientation being edited: a bundled theme at themeIndex, or
     * the selected online theme. It then marks that orientation as having no photo and refreshes
     * the preview on the UI thread.
     */
    class ThemeApplyTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;

        public ThemeApplyTask() {
        }

        protected Void applyThemeInBackground(Void... params) {
            // Offline themes are saved from bundled assets by theme index. Online themes are saved
            // from the chosen online theme package.
            if (!KeyboardConfig.onlineThemeSelected) {
                if (!isLandscape) {
                    KeyboardConfig.savePortraitAssetBackground(getApplicationContext(), themeIndex);
                } else {
                    KeyboardConfig.saveLandscapeAssetBackground(getApplicationContext(), themeIndex);
                }
            } else {
                if (!isLandscape) {
                    KeyboardConfig.savePortraitBackground(getApplicationContext());
                } else {
                    KeyboardConfig.saveLandscapeBackground(getApplicationContext());
                }
            }
            // Once a theme background is saved, the photo flag for that orientation is cleared, so
            // the change-photo button hides below.
            if (!isLandscape) {
                KeyboardConfig.isPhotoSet = false;
                prefsEditor.putBoolean("isPhotoSet", false);
            } else {
                KeyboardConfig.landscapePhotoSet = false;
                prefsEditor.putBoolean("isLandScapePhotoSet", false);
            }

            if (KeyboardConfig.setupCompleted) {
                prefsEditor.apply();
            } else {
                prefsEditor.commit();
            }

            return null;
        }

        /**
         * Runs on the UI thread once the background work ends. It shows the saved image on white,
         * sets the buttons' visibility from the photo flags, and forces white text before the
         * rebuild.
         */
        protected void onThemeApplied(Void result) {
            if (!isLandscape) {
                keyboardPreviewImage.setBackgroundColor(Color.WHITE);
                keyboardPreviewImage.setImageBitmap(BitmapFactory.decodeFile(getFilesDir() + "/keyboard_image.png"));
            } else {
                keyboardPreviewImage.setBackgroundColor(Color.WHITE);
                keyboardPreviewImage.setImageBitmap(BitmapFactory.decodeFile(getFilesDir() + "/keyboard_image_land.png"));
            }

            changePhotoButton.setVisibility(View.GONE);
            resetThemeButton.setVisibility(View.VISIBLE);
            photoOptionImage2.setVisibility(View.VISIBLE);
            photoOptionImage.setVisibility(View.VISIBLE);

            // The photo flag was just cleared in the background step, so this normally takes the
            // branch that hides the change-photo button.
            if (!isLandscape) {
                if (!KeyboardConfig.isPhotoSet) {
                    changePhotoButton.setVisibility(View.GONE);
                    resetThemeButton.setVisibility(View.VISIBLE);
                    photoOptionImage2.setVisibility(View.VISIBLE);
                    photoOptionImage.setVisibility(View.VISIBLE);
                } else {
                    resetThemeButton.setVisibility(View.VISIBLE);
                    changePhotoButton.setVisibility(View.VISIBLE);
                    photoOptionImage2.setVisibility(View.VISIBLE);
                    photoOptionImage.setVisibility(View.VISIBLE);
                }
            } else if (!KeyboardConfig.landscapePhotoSet) {
                changePhotoButton.setVisibility(View.GONE);
                resetThemeButton.setVisibility(View.VISIBLE);
                photoOptionImage2.setVisibility(View.VISIBLE);
                photoOptionImage.setVisibility(View.VISIBLE);
            } else {
                resetThemeButton.setVisibility(View.VISIBLE);
                changePhotoButton.setVisibility(View.VISIBLE);
                photoOptionImage2.setVisibility(View.VISIBLE);
                photoOptionImage.setVisibility(View.VISIBLE);
            }
            // After a reset the text colour returns to white before the preview is rebuilt.
            KeyboardConfig.textColorCode = Color.WHITE;

            updateBackgroundVisibility();
            applyCurrentTheme();
            clearKeyBackgrounds();
            applyButtonBackgrounds();
            // The top controls locked in onPreExecute are released here, just before the progress
            // dialog closes.
            enableTopControls();
            progressDialog.dismiss();
            super.onPostExecute(result);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Delegates to applyThemeInBackground, which runs off the UI thread.
            return applyThemeInBackground(voids);
        }

        @Override
        protected void onPostExecute(Void result) {
            // Delegates to onThemeApplied, which runs on the UI thread.
            onThemeApplied(result);
        }

        @Override
        protected void onPreExecute() {
            // Runs on the thread that calls execute, here a click handler on the UI thread, so the
            // dialog is created there.
            progressDialog = new ProgressDialog(ChooseKeypadImage_Activity.this);
            progressDialog.setMessage("Please Wait..");
            progressDialog.setCancelable(false);
            disableTopControls();
            progressDialog.show();
            super.onPreExecute();
        }
    }

    /**
     * Background job that makes sure the bundled background images exist, then copies the English
     * dictionary and fills the word list. It marks the list as requested when it ends.
     */
    private class DictionaryLoadTask extends AsyncTask<String, String, String> {
        private final String taskTag = "load";

        protected void onDictionaryProgress(String... values) {
            // no-op
        }

        private DictionaryLoadTask() {
        }

        protected String loadDictionaryInBackground(String... contacts) {
            // keyboardImageFile must be assigned before this task starts. onCreate and the font
            // callback both set it before launching it.
            if (!keyboardImageFile.exists()) {
                KeyboardConfig.saveBackgroundImages(getApplicationContext(), 0);
            }
            // copyEnglishDictionary does all its file and list work here, off the UI thread.
            copyEnglishDictionary();
            return taskTag;
        }

        protected void markDictionaryLoaded(String result) {
            // Runs on the UI thread after loading. The flag was already set inside
            // copyEnglishDictionary, so this repeats it.
            KeyboardConfig.wordListRequested = true;
        }

        @Override
        protected String doInBackground(String... params) {
            return loadDictionaryInBackground(params);
        }

        @Override
        protected void onPostExecute(String result) {
            markDictionaryLoaded(result);
        }

        @Override
        protected void onProgressUpdate(String... text) {
            onDictionaryProgress(text);
        }

        @Override
        protected void onPreExecute() {
        }
    }

    /**
     * Copies fonts into files/Fonts and records each path in downloadedFontPaths. When
     * assetsBundled is false the inputs are treated as URLs; when it is true they are
     * treated as asset paths.
     */
    class FontDownloadTask extends AsyncTask<String, Integer, String> {

        /**
         * Keeps the last path segment of the URL's file part, then drops any query or fragment.
         * For example, a file part of /fonts/a.ttf?v=2 gives a.ttf.
         */
        public String getFileNameFromUrl(URL url) {
            Log.e("url==>", "" + url);
            String fileName = url.getFile();
            fileName = fileName.substring(fileName.lastIndexOf('/') + 1);
            fileName = fileName.split("\\?")[0];
            fileName = fileName.split("#")[0];

            return fileName;
        }

        protected void onDownloadProgress(Integer... progress) {
            downloadDialog.setProgress(progress[0]);
        }

        /**
         * When fonts come from URLs, a first pass adds up their reported sizes. A second pass
         * copies each input into files/Fonts and records its path. When assetsBundled is true the
         * inputs are asset paths such as font/style1.ttf, which lands as files/Fonts/style1.ttf.
         */
        protected String downloadFontFiles(String... downloadUrls) {
            OutputStream output = null;
            InputStream input = null;
            try {
                if (!KeyboardConfig.assetsBundled) {
                    for (int i = 0; i < downloadUrls.length; i++) {
                        try {
                            URL url = new URL(downloadUrls[i]);
                            URLConnection connection = url.openConnection();
                            // Each connection here is opened only to read its Content-Length. The
                            // data is fetched again in the copy loop below.
                            connection.connect();

                            downloadedBytes = connection.getContentLength() + downloadedBytes;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // onCreate treats the existence of this folder as a sign that fonts were already
                // copied, so once it is created, later launches skip the copy.
                File fontDirectory = new File(getFilesDir().getAbsolutePath() + "/Fonts");
                if (!fontDirectory.exists()) {
                    fontDirectory.mkdirs();
                }
                byte[] buffer = new byte[1024];

                for (String url : downloadUrls) {
                    URL fontUrl;
                    File fontFile;
                    if (!KeyboardConfig.assetsBundled) {
                        fontUrl = new URL(url);
                        URLConnection connection = fontUrl.openConnection();

                        connection.connect();
                        // An 8 KB buffered stream over the URL is read through a 1 KB buffer, the
                        // same buffer used for assets.
                        input = new BufferedInputStream(fontUrl.openStream(), 8192);
                        fontFile = new File(fontDirectory.getAbsolutePath(), getFileNameFromUrl(fontUrl));
                    } else {
                        fontFile = new File(fontDirectory.getAbsolutePath(), new File(url).getName());
                        input = getAssets().open(url);
                    }

                    output = new FileOutputStream(fontFile.getAbsolutePath());

                    int bytesRead;
                    while ((bytesRead = input.read(buffer)) != -1) {
                        output.write(buffer, 0, bytesRead);
                    }
                    output.flush();
                    output.close();
                    input.close();
                    // The path is recorded once its bytes are written. A failed copy stops the
                    // whole loop and leaves that path out of the list.
                    downloadedFontPaths.add(fontFile.getAbsolutePath());
                }
            } catch (Exception e) {
                // The first failure ends the whole loop. Streams still open are closed, and only
                // fonts copied so far stay in downloadedFontPaths.
                Log.e("Error: ", "" + e.getMessage());
                try {
                    if (output != null) output.close();
                    if (input != null) input.close();
                } catch (IOException closeError) {
                }
            }
            return null;
        }

        /**
         * Completion callback on the UI thread, where runOnUiThread runs its Runnable at once.
         * With at least one copied font it saves the font list and runs the same setup as
         * onCreate. With none, it only shows an error toast and builds no font panels.
         */
        protected void onFontsDownloaded(String result) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    downloadDialog.dismiss();
                    if (!downloadedFontPaths.isEmpty()) {
                        // The copied paths become fontArray and are saved comma-joined with a
                        // trailing comma, for example /f/Fonts/a.ttf,/f/Fonts/b.ttf, which
                        // setupThemeLists later splits back apart.
                        KeyboardConfig.fontArray = new String[downloadedFontPaths.size()];
                        KeyboardConfig.fontArray = (String[]) downloadedFontPaths.toArray(KeyboardConfig.fontArray);
                        StringBuilder fontArrayStringBuilder = new StringBuilder();
                        for (int index = 0; index < KeyboardConfig.fontArray.length; index++) {
                            fontArrayStringBuilder.append(KeyboardConfig.fontArray[index]).append(",");
                        }
                        prefsEditor.putString(KeyboardConfig.fontArrayKey, fontArrayStringBuilder.toString());
                        if (KeyboardConfig.setupCompleted) {
                            prefsEditor.apply();
                        } else {
                            prefsEditor.commit();
                        }
                        // The panels are built only now, because the font list needs fontArray.
                        // refreshTheme(false) rebuilds the preview without a second wait dialog.
                        setupFontPanel();
                        setupThemeLists();
                        refreshTheme(false);

                        if (KeyboardConfig.wordList.isEmpty()) {
                            loadDictionaryFile();
                        }
                        // From here on, preference writes use apply and tasks run on the thread
                        // pool.
                        KeyboardConfig.setupCompleted = true;

                        tempPhotoFile = new File(getFilesDir(), "temp_photo.jpeg");
                        KeyboardConfig.sdPath = getFilesDir().getAbsolutePath() + KeyboardConfig.keyboardFolderPath;
                        prefs = getSharedPreferences(KeyboardConfig.themePrefsName, Context.MODE_PRIVATE);
                        prefsEditor = prefs.edit();
                        try {
                            File keyboardFolder = new File(KeyboardConfig.sdPath);
                            if (!keyboardFolder.exists()) {
                                keyboardFolder.mkdirs();
                            }
                        } catch (Exception e) {
                            KeyboardConfig.sdPath = getFilesDir().getAbsolutePath() + KeyboardConfig.keyboardFolderPath;
                            File keyboardFolder = new File(KeyboardConfig.sdPath);
                            if (!keyboardFolder.exists()) {
                                keyboardFolder.mkdirs();
                            }
                        }
                        // On a first run the keyboard folder path is saved too, and the commit or
                        // apply below writes it.
                        if (prefs.getBoolean("isFirst", true)) {
                            prefsEditor.putString("sdpath", KeyboardConfig.sdPath);
                        }
                        activeInstance = ChooseKeypadImage_Activity.this;
                        if (KeyboardConfig.setupCompleted) {
                            prefsEditor.apply();
                        } else {
                            prefsEditor.commit();
                        }
                        KeyboardConfig.loadPreferences(ChooseKeypadImage_Activity.this);
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                        KeyboardConfig.screenWidth = displayMetrics.widthPixels;
                        KeyboardConfig.screenHeight = displayMetrics.heightPixels;
                        KeyboardConfig.filesDirPath = getFilesDir().getAbsolutePath();
                        keyboardImageFile = new File(KeyboardConfig.filesDirPath + "/keyboard_image.png");

                        File dictionaryDirectory = new File(KeyboardConfig.filesDirPath + "/dictionaries");
                        if (!dictionaryDirectory.exists()) {
                            dictionaryDirectory.mkdirs();
                        }
                        File englishDictionary = new File(dictionaryDirectory.getAbsolutePath() + "/English.txt");
                        if (!englishDictionary.exists()) {
                            AsyncTask copyTask = new AsyncTask<Void, Void, Void>() {
                                @Override
                                protected Void doInBackground(Void... params) {
                                    copyAssetFile("english.txt", englishDictionary);
                                    return null;
                                }
                            };
                            if (KeyboardConfig.setupCompleted) {
                                copyTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                            } else {
                                copyTask.execute(new Void[0]);
                            }
                        }
                        // Same double check as in onCreate. DictionaryLoadTask sets
                        // wordListRequested only once it is running, so the inner test usually
                        // still sees false and DictionaryLoader starts as well.
                        if (!KeyboardConfig.wordListRequested) {
                            AsyncTask dictionaryTask = new DictionaryLoadTask();
                            if (KeyboardConfig.setupCompleted) {
                                dictionaryTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{"load"});
                            } else {
                                dictionaryTask.execute(new String[]{"load"});
                            }

                            if (!KeyboardConfig.wordListRequested) {
                                AsyncTask dictionaryLoader = new DictionaryLoader(ChooseKeypadImage_Activity.this, 1);
                                if (KeyboardConfig.setupCompleted) {
                                    dictionaryLoader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                                } else {
                                    dictionaryLoader.execute(new String[0]);
                                }
                                KeyboardConfig.wordListRequested = true;
                            }
                        }

                        // If the keyboard is not both enabled and the default, the enable screen
                        // opens, and a non-OK result there closes this activity.
                        isKeyboardEnabledFlag = checkKeyboardEnabled();
                        isDefaultKeyboardFlag = checkDefaultKeyboard();
                        // Both conditions are needed: enabled in system settings and chosen as
                        // default. If either is missing, the enable screen opens with
                        // enableKeyboardRequestCode.
                        if (!isKeyboardEnabledFlag || !isDefaultKeyboardFlag) {
                            Intent enableKeyboardIntent = new Intent(getApplicationContext(), EnableKeyboard_Activity.class);
                            startActivityForResult(enableKeyboardIntent, enableKeyboardRequestCode);
                        }
                        // First-run defaults: theme 0 in folder 0clouds, white text, theme
                        // position 0 and isFirst set to false. detectEmojiSupport adds its key
                        // before the single apply.
                        if (prefs.getBoolean("isFirst", true)) {
                            prefsEditor.putInt("theme_no", 0);
                            prefsEditor.putBoolean("isSelectedAll", false);
                            prefsEditor.putBoolean("staticTheme", false);
                            prefsEditor.putString("selectedTheme", "0clouds/clouds 1.png");
                            prefsEditor.putString("folderName", "0clouds");
                            prefsEditor.putInt("folderPosition", 0);
                            prefsEditor.putString("packName", getPackageName());
                            prefsEditor.putBoolean("isFirst", false);
                            prefsEditor.putInt("textColorCode", Color.WHITE);
                            prefsEditor.putInt("tmpPos", 0);
                            detectEmojiSupport();
                            KeyboardConfig.setupCompleted = true;
                            prefsEditor.apply();
                        }

                        // isFirstTime defaults to false, so this block runs once per install and
                        // shows the bundled keyboard_bg10.png as the first preview.
                        if (!prefs.getBoolean("isFirstTime", false)) {
                            prefsEditor.putBoolean("isFirstTime", true);
                            prefsEditor.putInt("selectedThemeNo", 0);
                            prefsEditor.putInt("selectedkeyNo", 0);
                            if (KeyboardConfig.setupCompleted) {
                                prefsEditor.apply();
                            } else {
                                prefsEditor.commit();
                            }
                            KeyboardConfig.selectedThemeNo = 0;
                            KeyboardConfig.selectedKeyNo = 0;
                            keyboardPreviewImage.setImageBitmap(loadAssetBitmap(ChooseKeypadImage_Activity.this, "background/keyboard_bg10.png"));
                        }
                    } else {
                        Toast.makeText(ChooseKeypadImage_Activity.this, "Error Loading Fonts", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        @Override
        protected void onProgressUpdate(Integer... text) {
            // Forwards progress values to the download dialog.
            onDownloadProgress(text);
        }

        @Override
        protected String doInBackground(String... downloadUrls) {
            // Runs the copy off the UI thread.
            return downloadFontFiles(downloadUrls);
        }

        @Override
        protected void onPostExecute(String result) {
            // AsyncTask delivers this on the UI thread.
            onFontsDownloaded(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the thread that called execute, which is the loadFontAssets
            // executor thread, so the dialog is built on the UI thread instead.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    downloadDialog = new ProgressDialog(ChooseKeypadImage_Activity.this);
                    downloadDialog.setTitle("Downloading");
                    downloadDialog.setMessage("Please wait...");
                    downloadDialog.setIndeterminate(false);
                    // Determinate progress from 0 to 100, shown as a horizontal bar that the user
                    // cannot dismiss.
                    downloadDialog.setMax(100);
                    downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    downloadDialog.setCancelable(false);
                    downloadDialog.setCanceledOnTouchOutside(false);
                    downloadDialog.show();
                }
            });
        }
    }

    /**
     * Clears the preview bitmap first, so colour mode shows only the colour. Without a colour
     * override it draws the orientation's saved image over a fixed colour. If that file is
     * missing, decodeFile returns null and only the colour shows.
     */
    void updateKeyboardPreview() {
        keyboardPreviewImage.setImageBitmap(null);
        if (!isLandscape) {
            if (KeyboardConfig.isPortraitBgColorChange) {
                keyboardPreviewImage.setBackgroundColor(KeyboardConfig.defaultBgColor);
            } else {
                keyboardPreviewImage.setBackgroundColor(ContextCompat.getColor(this, 2131100470));
                keyboardPreviewImage.setImageBitmap(BitmapFactory.decodeFile(getFilesDir() + "/keyboard_image.png"));
            }
        } else {
            if (KeyboardConfig.isLandscapeBgColorChange) {
                keyboardPreviewImage.setBackgroundColor(KeyboardConfig.defaultBgColor);
            } else {
                keyboardPreviewImage.setBackgroundColor(ContextCompat.getColor(this, 2131100470));
                keyboardPreviewImage.setImageBitmap(BitmapFactory.decodeFile(getFilesDir() + "/keyboard_image_land.png"));
            }
        }
    }

    /**
     * Cancels the alarm for Hkb_ShowPhotoNotification. AlarmManager matches the PendingIntent by
     * its Intent and request code 0, the same pair onDestroy uses to schedule it.
     */
    public void cancelPhotoNotification() {
        Intent notificationIntent = new Intent(getApplicationContext(), Hkb_ShowPhotoNotification.class);
        PendingIntent pendingIntent = null;
        // The mutability flag depends on the API level. Android 12 (S) and later require one of
        // the two flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getService(getApplicationContext(), 0,
                    notificationIntent, PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntent = PendingIntent.getService(getApplicationContext(), 0,
                    notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        }
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        Log.v("StopAlaram", "cancelling notification");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while this screen is in the foreground.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.choose_keypad_image_main_fullscreen);
        Window window = this.getWindow();
        window.setStatusBarColor(this.getResources().getColor(2131100458));
        // Views are bound before any listener or preview code below touches them.
        bindAllViews();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(2131231081));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getOnBackPressedDispatcher().onBackPressed();
            }
        });
        // Back, from the toolbar arrow or the system button, simply finishes the activity.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });
        // Once the ad SDK reports ready, an interstitial is loaded. Initialisation errors are only
        // logged.
        UnityAdsHelper.initialize(this, new UnityAdsHelper.AdsCallback() {
            @Override
            public void onAdReady(boolean adState) {
                UnityAdsHelper.loadInterstitial(ChooseKeypadImage_Activity.this);
            }

            @Override
            public void onAdError(String error) {
                Log.e("UnityAds", "onFailInit: " + error);
            }
        });
        RelativeLayout bannerContainer = findViewById(R.id.rl_banner);
        UnityAdsHelper.showBanner(this, bannerContainer);
        prefs = getSharedPreferences(KeyboardConfig.themePrefsName, Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // The online-theme flag must be read before the drawables job starts, because that job
        // picks its source from it.
        KeyboardConfig.onlineThemeSelected = prefs.getBoolean("onlineThemeSelected", false);
        tempPhotoFile = new File(getFilesDir(), "temp_photo.jpeg");

        resetPanelSelection();

        // Font-colour tab: shows colorOptionLayout and highlights its own icon and caption.
        tabLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetPanelSelection();
                colorOptionLayout.setVisibility(View.VISIBLE);
                themeOptionLayout.setVisibility(View.GONE);
                themePanelLayout.setVisibility(View.GONE);
                fontOptionImage.setImageResource(2131231779);
                optionLabel4.setTextColor(ContextCompat.getColor(ChooseKeypadImage_Activity.this, 2131100482));
            }
        });

        // Theme tab: shows themePanelLayout and hides the other two option layouts.
        tabLayout5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetPanelSelection();
                colorOptionLayout.setVisibility(View.GONE);
                themeOptionLayout.setVisibility(View.GONE);
                themePanelLayout.setVisibility(View.VISIBLE);
                themeOptionImage.setImageResource(2131231780);
                optionLabel5.setTextColor(ContextCompat.getColor(ChooseKeypadImage_Activity.this, 2131100482));
            }
        });

        tabLayout2.setOnClickListener(new View.OnClickListener() {
            private void showRationale(PermissionManager.RationaleCallback.RationaleDecision request) {
                PermissionManager.showRationaleDialog(ChooseKeypadImage_Activity.this, request);
            }

            private void openGallery(boolean granted) {
                Log.w("TAG", "onCreate: " + granted);
                // Denial leads to the settings dialog. If no app can handle the pick Intent, the
                // error is only logged.
                if (granted) {
                    try {
                        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        galleryIntent.setType("image/*");
                        galleryResultLauncher.launch(galleryIntent);
                    } catch (Exception e) {
                        Log.w("msg", "llGallery onClick: " + e.getMessage());
                    }
                } else {
                    PermissionManager.showSettingsDialog(ChooseKeypadImage_Activity.this);
                }
            }

            @Override
            public void onClick(View view) {
                // The gallery asks for the permission set returned by getRequiredPermissions,
                // under the same request code 2100 as the camera.
                PermissionManager.getInstance()
                        .setRequestCode(2100)
                        .setPermissionList(PermissionManager.getRequiredPermissions())
                        .withRationale(true)
                        .setRationaleCallback(request -> showRationale(request))
                        .setResultCallback(granted -> openGallery(granted))
                        .request(ChooseKeypadImage_Activity.this);
            }
        });

        tabLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestCameraPermission();
            }
        });

        changePhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showKeyboardEnableSteps();
            }
        });
        resetThemeButton.setOnClickListener(resetThemeListener);

        // Initial button visibility follows the portrait photo flag, because the screen starts in
        // portrait mode.
        if (!KeyboardConfig.isPhotoSet) {
            changePhotoButton.setVisibility(View.GONE);
            resetThemeButton.setVisibility(View.VISIBLE);
            photoOptionImage2.setVisibility(View.VISIBLE);
            photoOptionImage.setVisibility(View.VISIBLE);
        } else {
            resetThemeButton.setVisibility(View.VISIBLE);
            changePhotoButton.setVisibility(View.VISIBLE);
            photoOptionImage2.setVisibility(View.VISIBLE);
            photoOptionImage.setVisibility(View.VISIBLE);
        }

        updateBackgroundVisibility();
        // Bound only here, so the calls above must not touch the preview image.
        keyboardPreviewImage = findViewById(R.id.keyboardImageviewsss);
        updateKeyboardPreview();

        // Works out the theme drawables off the UI thread. applyCurrentTheme waits for this task,
        // so the first rebuild at 2 s sees keyboardBackground and topBackgroundDrawable set.
        themeDrawablesTask = Executors.newSingleThreadExecutor().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    int themeNo = prefs.getInt("theme_no", 0);
                    int folderPosition = prefs.getInt("folderPosition", 0);
                    // folder number (1-based) followed by the theme number, read as one integer
                    int totalTheme = Integer.parseInt(folderPosition + 1 + "" + themeNo);

                    if (totalTheme < 17) {
                        themeIndex = totalTheme - 10;
                    } else if (totalTheme < 30) {
                        themeIndex = totalTheme - 13;
                    } else if (totalTheme < 40) {
                        themeIndex = totalTheme - 16;
                    }

                } catch (Exception e) {
                    themeIndex = 0;
                }
                themeIndex = prefs.getInt("tmpPos", 0);
                // Bundled themes take their key and top-bar drawables from the two id arrays at
                // tmpPos.
                if (!KeyboardConfig.onlineThemeSelected) {
                    try {
                        keyboardBackground = ContextCompat.getDrawable(getApplicationContext(), keyBackgroundIds[prefs.getInt("tmpPos", 0)]);
                    } catch (Exception e) {
                        keyboardBackground = ContextCompat.getDrawable(getApplicationContext(), keyBackgroundIds[prefs.getInt("tmpPos", 0)]);
                    }

                    topBackgroundDrawable = ContextCompat.getDrawable(getApplicationContext(), topBackgroundIds[prefs.getInt("tmpPos", 0)]);
                } else {
                    try {
                        // Online themes live under <package name>/theme<n>/, with key images in a
                        // density folder. For example, 480 dpi (DENSITY_XXHIGH) reads
                        // xxhdpi/key_unpresed.9.png, and densities not listed, such as 420 dpi,
                        // fall back to xhdpi.
                        KeyboardConfig.onlineThemePackageName = prefs.getString("onlineSelectedThemePackageName", "");
                        Log.e("Package Name:- ", KeyboardConfig.onlineThemePackageName);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

                        KeyboardConfig.selectedThemeNoOnline = prefs.getInt("selectedThemeNoOnline", 0);
                        Log.e("Theme No:=", "" + KeyboardConfig.selectedThemeNoOnline);
                        Bitmap bitmap;
                        String themePath = KeyboardConfig.onlineThemePackageName + "/theme" + KeyboardConfig.selectedThemeNoOnline + "/";

                        DisplayMetrics display = getResources().getDisplayMetrics();
                        int density = display.densityDpi;
                        if (density == DisplayMetrics.DENSITY_LOW || density == DisplayMetrics.DENSITY_MEDIUM) {
                            bitmap = BitmapFactory.decodeFile(themePath + "mdpi/key_unpresed.9.png", options);
                        } else if (density == DisplayMetrics.DENSITY_HIGH) {
                            bitmap = BitmapFactory.decodeFile(themePath + "hdpi/key_unpresed.9.png", options);
                        } else if (density == DisplayMetrics.DENSITY_XHIGH) {
                            bitmap = BitmapFactory.decodeFile(themePath + "xhdpi/key_unpresed.9.png", options);
                        } else if (density == DisplayMetrics.DENSITY_XXHIGH) {
                            bitmap = BitmapFactory.decodeFile(themePath + "xxhdpi/key_unpresed.9.png", options);
                        } else if ((density == DisplayMetrics.DENSITY_XXXHIGH)) {
                            bitmap = BitmapFactory.decodeFile(themePath + "xxxhdpi/key_unpresed.9.png", options);
                        } else {
                            bitmap = BitmapFactory.decodeFile(themePath + "xhdpi/key_unpresed.9.png", options);
                        }
                        topBackgroundDrawable = Drawable.createFromPath(KeyboardConfig.onlineThemePackageName + "/theme" + KeyboardConfig.selectedThemeNoOnline + "/top_bg.png");

                        try {
                            // If RoundedDrawableFactory throws, the same bitmap is wrapped in a
                            // plain BitmapDrawable instead.
                            roundedDrawable = RoundedDrawableFactory.create(getResources(), bitmap, null);
                            keyboardBackground = roundedDrawable;
                        } catch (Exception e) {
                            e.printStackTrace();
                            roundedDrawable = new BitmapDrawable(getResources(), bitmap);
                            keyboardBackground = roundedDrawable;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        portraitTab = findViewById(R.id.portrait_tab);
        landscapePanel.setVisibility(View.VISIBLE);
        landscapeTab = findViewById(R.id.landscape_tab);
        // Portrait tab: switches the layout and preview to portrait and swaps the panels and
        // clickability. It then sets button visibility from the portrait photo flag and rebuilds
        // at 2 s.
        portraitTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isLandscape = false;
                setLandscapeMode(false);
                portraitTab.setTextColor(ContextCompat.getColor(ChooseKeypadImage_Activity.this, 2131100482));
                landscapeTab.setTextColor(ContextCompat.getColor(ChooseKeypadImage_Activity.this, 2131099688));
                landscapePanel.setVisibility(View.VISIBLE);
                portraitPanel.setVisibility(View.INVISIBLE);
                portraitTab.setClickable(false);
                landscapeTab.setClickable(true);

                if (!KeyboardConfig.isPhotoSet) {
                    changePhotoButton.setVisibility(View.GONE);
                    resetThemeButton.setVisibility(View.VISIBLE);
                    photoOptionImage2.setVisibility(View.VISIBLE);
                    photoOptionImage.setVisibility(View.VISIBLE);
                } else {
                    resetThemeButton.setVisibility(View.VISIBLE);
                    changePhotoButton.setVisibility(View.VISIBLE);
                    photoOptionImage2.setVisibility(View.VISIBLE);
                    photoOptionImage.setVisibility(View.VISIBLE);
                }
                updateBackgroundVisibility();
                showWaitDialog();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        applyCurrentTheme();
                        clearKeyBackgrounds();
                        applyButtonBackgrounds();
                        // isLandscape is set again inside both delayed runnables, so the rebuild
                        // and hide leave it as portrait.
                        isLandscape = false;
                    }
                }, 2000);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideWaitDialog();
                        isLandscape = false;
                    }
                }, 3000);
                isLandscape = false;
            }
        });

        // Landscape tab: mirrors the portrait handler, using the landscape photo flag and setting
        // isLandscape to true.
        landscapeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isLandscape = true;
                setLandscapeMode(true);
                portraitTab.setTextColor(ContextCompat.getColor(ChooseKeypadImage_Activity.this, 2131099688));
                landscapeTab.setTextColor(ContextCompat.getColor(ChooseKeypadImage_Activity.this, 2131100482));
                landscapePanel.setVisibility(View.INVISIBLE);
                portraitPanel.setVisibility(View.VISIBLE);
                portraitTab.setClickable(true);
                landscapeTab.setClickable(false);
                if (!KeyboardConfig.landscapePhotoSet) {
                    changePhotoButton.setVisibility(View.GONE);
                    resetThemeButton.setVisibility(View.VISIBLE);
                    photoOptionImage2.setVisibility(View.VISIBLE);
                    photoOptionImage.setVisibility(View.VISIBLE);
                } else {
                    resetThemeButton.setVisibility(View.VISIBLE);
                    changePhotoButton.setVisibility(View.VISIBLE);
                    photoOptionImage2.setVisibility(View.VISIBLE);
                    photoOptionImage.setVisibility(View.VISIBLE);
                }
                updateBackgroundVisibility();
                showWaitDialog();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        applyCurrentTheme();
                        clearKeyBackgrounds();
                        applyButtonBackgrounds();
                        isLandscape = true;
                    }
                }, 2000);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideWaitDialog();
                        isLandscape = true;
                    }
                }, 3000);
                isLandscape = true;
            }
        });

        // The missing Fonts folder marks a first run. Fonts are copied in the background, and the
        // panels are built in the font callback. Otherwise the saved preferences are loaded and
        // the panels are built now.
        if (!new File(getFilesDir().getAbsolutePath() + "/Fonts").exists()) {
            loadFontAssets();
        } else {
            activeInstance = ChooseKeypadImage_Activity.this;

            KeyboardConfig.loadPreferences(this);

            setupFontPanel();

            setupThemeLists();
        }

        // The first preview rebuild runs 2 s from now on the UI thread. By then applyCurrentTheme
        // waits, if needed, for the drawables job.
        refreshTheme(true);

        if (KeyboardConfig.wordList.isEmpty()) {
            loadDictionaryFile();
        }

        // setupCompleted is static, so from here on, and in later instances, writes use apply and
        // tasks go to the thread pool.
        KeyboardConfig.setupCompleted = true;

        tempPhotoFile = new File(getFilesDir(), "temp_photo.jpeg");

        // The keyboard folder is derived from the app files directory. The font callback also
        // creates this folder, but here it is only set.
        KeyboardConfig.sdPath = getFilesDir().getAbsolutePath() + KeyboardConfig.keyboardFolderPath;

        prefs = getSharedPreferences(KeyboardConfig.themePrefsName, Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        // Screen size is stored for loadPickedImage, which scales decoded photos to it.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        KeyboardConfig.screenWidth = displayMetrics.widthPixels;
        KeyboardConfig.screenHeight = displayMetrics.heightPixels;

        KeyboardConfig.filesDirPath = getFilesDir().getAbsolutePath();
        keyboardImageFile = new File(KeyboardConfig.filesDirPath + "/keyboard_image.png");

        File dictionaryDirectory = new File(KeyboardConfig.filesDirPath + "/dictionaries");
        if (!dictionaryDirectory.exists()) {
            dictionaryDirectory.mkdirs();
        }
        // English.txt is copied from the assets in a background task, only when it is missing.
        final File englishDictionary = new File(dictionaryDirectory.getAbsolutePath() + "/English.txt");
        if (!englishDictionary.exists()) {
            AsyncTask copyTask = new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    copyAssetFile("english.txt", englishDictionary);
                    return null;
                }
            };
            if (KeyboardConfig.setupCompleted) {
                copyTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            } else {
                copyTask.execute(new Void[0]);
            }
        }

        // This uses the same double check as the font callback. Both loaders start whenever the
        // word list is not yet requested.
        if (!KeyboardConfig.wordListRequested) {
            AsyncTask dictionaryLoadTask = new DictionaryLoadTask();
            if (KeyboardConfig.setupCompleted) {
                dictionaryLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{"load"});
            } else {
                dictionaryLoadTask.execute(new String[]{"load"});
            }

            if (!KeyboardConfig.wordListRequested) {
                AsyncTask dictionaryLoader = new DictionaryLoader(ChooseKeypadImage_Activity.this, 1);
                if (KeyboardConfig.setupCompleted) {
                    dictionaryLoader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                } else {
                    dictionaryLoader.execute(new String[0]);
                }
                KeyboardConfig.wordListRequested = true;
            }
        }

        // A keyboard that is not both enabled and the default opens the enable screen. A non-OK
        // result from it ends this activity in onActivityResult.
        isKeyboardEnabledFlag = checkKeyboardEnabled();
        isDefaultKeyboardFlag = checkDefaultKeyboard();
        if (!isKeyboardEnabledFlag || !isDefaultKeyboardFlag) {
            Intent enableKeyboardIntent = new Intent(getApplicationContext(), EnableKeyboard_Activity.class);
            startActivityForResult(enableKeyboardIntent, enableKeyboardRequestCode);
        }
        // First-run defaults are identical to those in the font callback, so whichever runs first
        // sets isFirst to false and the other skips them.
        if (prefs.getBoolean("isFirst", true)) {
            prefsEditor.putInt("theme_no", 0);
            prefsEditor.putBoolean("isSelectedAll", false);
            prefsEditor.putBoolean("staticTheme", false);
            prefsEditor.putString("selectedTheme", "0clouds/clouds 1.png");
            prefsEditor.putString("folderName", "0clouds");
            prefsEditor.putInt("folderPosition", 0);
            prefsEditor.putString("packName", getPackageName());
            prefsEditor.putBoolean("isFirst", false);
            prefsEditor.putInt("textColorCode", Color.WHITE);
            prefsEditor.putInt("tmpPos", 0);
            detectEmojiSupport();
            KeyboardConfig.setupCompleted = true;
            prefsEditor.apply();
        }

        if (!prefs.getBoolean("isFirstTime", false)) {
            prefsEditor.putBoolean("isFirstTime", true);
            prefsEditor.putInt("selectedThemeNo", 0);
            prefsEditor.putInt("selectedkeyNo", 0);
            if (KeyboardConfig.setupCompleted) {
                prefsEditor.apply();
            } else {
                prefsEditor.commit();
            }
            KeyboardConfig.selectedThemeNo = 0;
            KeyboardConfig.selectedKeyNo = 0;
            keyboardPreviewImage.setImageBitmap(loadAssetBitmap(ChooseKeypadImage_Activity.this, "background/keyboard_bg10.png"));
        }
    }

    /**
     * On exit this cancels any pending photo-notification alarm and schedules a new one that
     * repeats daily.
     */
    @Override
    protected void onDestroy() {
        // Cancels the pending photo-notification alarm and schedules a daily repeat. The trigger
        // is now plus reminderDelayMillis, with its hour, minute and second replaced. For example,
        // 10:00 plus one day with a reminder of 09:30:00 fires next day at 09:30.
        prefsEditor.putBoolean("fiveMinNoti", false);
        Intent notificationIntent = new Intent(getApplicationContext(), Hkb_ShowPhotoNotification.class);
        PendingIntent pendingIntent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getService(getApplicationContext(), 0,
                    notificationIntent, PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntent = PendingIntent.getService(getApplicationContext(), 0,
                    notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }

        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis() + KeyboardConfig.reminderDelayMillis);
        prefsEditor.putLong("CurrentMiliSeconds", System.currentTimeMillis());
        // commit is synchronous, so both values are on disk before the activity goes away.
        prefsEditor.commit();
        // HOUR_OF_DAY, MINUTE and SECOND are overwritten with KeyboardConfig values.
        calendar.set(Calendar.HOUR_OF_DAY, KeyboardConfig.reminderHour);
        calendar.set(Calendar.MINUTE, KeyboardConfig.reminderMinute);
        calendar.set(Calendar.SECOND, KeyboardConfig.reminderSecond);

        // If the computed trigger time is already past, AlarmManager fires the first alarm at
        // once, then repeats every INTERVAL_DAY.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, pendingIntent);

        System.gc();
        super.onDestroy();
    }

    /**
     * Runs whatever result code the crop screen returns. It reloads the saved image for the
     * current orientation, sets button visibility from its photo flag, and rebuilds after the
     * usual wait.
     */
    private void handleCropResult(ActivityResult result) {
        try {
            if (!isLandscape) {
                keyboardPreviewImage.setImageBitmap(BitmapFactory.decodeFile(getFilesDir() + "/keyboard_image.png"));
            } else {
                keyboardPreviewImage.setImageBitmap(BitmapFactory.decodeFile(getFilesDir() + "/keyboard_image_land.png"));
            }

            if (!isLandscape) {
                if (!KeyboardConfig.isPhotoSet) {
                    changePhotoButton.setVisibility(View.GONE);
                    resetThemeButton.setVisibility(View.VISIBLE);
                    photoOptionImage2.setVisibility(View.VISIBLE);
                    photoOptionImage.setVisibility(View.VISIBLE);
                } else {
                    resetThemeButton.setVisibility(View.VISIBLE);
                    changePhotoButton.setVisibility(View.VISIBLE);
                    photoOptionImage2.setVisibility(View.VISIBLE);
                    photoOptionImage.setVisibility(View.VISIBLE);
                }
            } else if (!KeyboardConfig.landscapePhotoSet) {
                changePhotoButton.setVisibility(View.GONE);
                resetThemeButton.setVisibility(View.VISIBLE);
                photoOptionImage2.setVisibility(View.VISIBLE);
                photoOptionImage.setVisibility(View.VISIBLE);
            } else {
                resetThemeButton.setVisibility(View.VISIBLE);
                changePhotoButton.setVisibility(View.VISIBLE);
                photoOptionImage2.setVisibility(View.VISIBLE);
                photoOptionImage.setVisibility(View.VISIBLE);
            }

            updateBackgroundVisibility();
            showWaitDialog();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Here the keys are refreshed before applyCurrentTheme, so the new drawables
                    // and alpha apply to keys that already hold the shared drawable.
                    clearKeyBackgrounds();
                    applyButtonBackgrounds();
                    applyCurrentTheme();
                }
            }, 2000);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideWaitDialog();
                }
            }, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A cancelled capture changes nothing. On success, the pre-inserted MediaStore Uri is used as
     * the image to load.
     */
    private void handleCameraResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            selectedImageUri = cameraImageUri;

            if (selectedImageUri != null) {
                loadPickedImage();
            }
        }
    }

    /**
     * The picked image Uri comes from the returned Intent's data. A missing Intent or Uri is
     * ignored.
     */
    private void handleGalleryResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            selectedImageUri = result.getData().getData();

            if (selectedImageUri != null) {
                loadPickedImage();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 100 with RESULT_OK triggers the standard 2 s rebuild and 3 s hide. Failures are
        // dropped.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    try {
                        showWaitDialog();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                clearKeyBackgrounds();
                                applyButtonBackgrounds();
                                applyCurrentTheme();
                            }
                        }, 2000);

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideWaitDialog();
                            }
                        }, 3000);
                    } catch (Exception ex) {
                    }
                    break;
            }
        }

        // Leaving the enable-keyboard screen without RESULT_OK closes this activity, so
        // customisation needs an enabled, default keyboard.
        if (requestCode == enableKeyboardRequestCode) {
            if (resultCode != RESULT_OK) {
                finish();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards every permission result to PermissionManager, whose request calls in this class
        // supply the rationale and result callbacks.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
