/*
 * Shows a two-column grid of keyboard themes built from the bundled background and button assets.
 * Tapping a theme's set-theme view applies it, but only after an interstitial ad closes. Applying
 * writes the choice and reset styling values to THEME_PREFS and copies them into KeyboardConfig
 * statics. If the theme's folder is not yet unpacked, DownloadThemeTask copies its archive to
 * zipFilePath, then extractTheme starts UnzipThemeTask, which unpacks into unzipLocation, runs
 * ThemeInstaller and records the theme name. The tasks share zipFilePath, unzipLocation, themeName
 * and progressDialog through fields, so onItemClick must set them before starting the download.
 */
package syleria.evening.halloween.mykeyboard;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ImageGridAdapter;
import app.adapters.OnItemClickListener;

import org.apache.commons.io.FileUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import syleria.evening.halloween.syleria.ConnectivityChecker;
import syleria.evening.halloween.syleria.KeyboardConfig;
import syleria.evening.halloween.syleria.Themes;

import syleria.evening.halloween.utils.NetworkAndFileUtils;
import syleria.evening.halloween.utils.UnityAdsHelper;

import theme.GalleryItem;
import theme.ThemeInstaller;

public class OnlineThemeActivity extends AppCompatActivity implements OnItemClickListener {
    /**
     * Points at the most recently created instance; assigned in onCreate.
     */
    public static OnlineThemeActivity instance = null;
    /**
     * Starts as the keyboard folder. Before each download, onItemClick rebuilds it as that folder
     * plus temp/theme<position>.zip, and both tasks read the path from here.
     */
    String zipFilePath = KeyboardConfig.sdPath;
    ImageGridAdapter adapter;
    RecyclerView recyclerView;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    private String prefsName = "THEME_PREFS";
    /**
     * Folder the archive is unpacked into; onItemClick sets it to the online theme package path
     * followed by a slash.
     */
    String unzipLocation = KeyboardConfig.sdPath;
    int selectedPosition = 0;
    int selectedThemeNo = 0;
    int screenWidth, screenHeight;
    private ProgressDialog progressDialog;
    /**
     * GalleryItem entries in asset order, so an adapter position passed to onItemClick indexes
     * straight into this list.
     */
    ArrayList themes = new ArrayList();

    /**
     * Booleans parallel to themes: false marks the applied theme and true marks every other one.
     * Both loadThemes and onItemClick leave at most one false entry.
     */
    private List selections = new ArrayList();
    /**
     * Name of the theme being fetched; it appears in the download dialog message and is added to
     * Themes.themeList after unpacking.
     */
    String themeName = "";

    // Whether the screen was opened from the keyboard rather than the home screen
    private boolean fromKeyboard = false;

    private void setupRecyclerView() {
        recyclerView = findViewById(R.id.list_view);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
    }

    private void loadThemes() {
        // Asset listing runs on a new single-thread executor so onCreate returns without waiting;
        // the grid has no adapter until the list is built.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Background work here
                    String[] bgImgList = getAssets().list("backgrounds");
                    String[] buttonList = getAssets().list("buttons");
                    // Nothing is shown when either asset folder is missing or empty. Entry i of
                    // backgrounds is paired with entry i of buttons in the order the lists are
                    // returned.
                    if (bgImgList != null && bgImgList.length > 0 && buttonList != null && buttonList.length > 0) {
                        for(int i=0; i<bgImgList.length;++i){
                            String mkBgFile = "backgrounds/" + bgImgList[i];
                            String mkButtonFile = "buttons/" + buttonList[i];
                            // The display name comes from the background file name through
                            // getFileName with the NameWithOutExtensions format; both paths are
                            // relative to the assets root.
                            GalleryItem item = new GalleryItem(NetworkAndFileUtils.getFileName(bgImgList[i], NetworkAndFileUtils.FileNameFormat.NameWithOutExtensions), mkBgFile, mkButtonFile);
                            themes.add(item);
                            // Find Selected Theme: false marks the one in use, as onItemClick does
                            if (KeyboardConfig.onlineThemeSelected) {
                                // The stored position defaults to 0, so item 0 is marked in use
                                // when the flag is set but no position was saved.
                                if (i != preferences.getInt("selectedThemeNoPosition", 0)) {
                                    selections.add(true);
                                } else {
                                    selections.add(false);
                                }
                            } else {
                                selections.add(true);
                            }
                        }
                        // The adapter receives themes and selections by reference, so later
                        // changes to selections show after notifyDataSetChanged. The view is
                        // touched on the UI thread only.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adapter = new ImageGridAdapter(OnlineThemeActivity.this, themes, selections);
                                adapter.setOnItemClickListener(OnlineThemeActivity.this);
                                recyclerView.setAdapter(adapter);
                                recyclerView.setEnabled(true);
                            }
                        });
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                } catch (IOException exception) {
                    exception.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            }
        });
    }

    /**
     * Sets up the toolbar and back handling, reads THEME_PREFS, then builds the grid and starts
     * the ad loads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_onlinetheme);
        getWindow().setStatusBarColor(getResources().getColor(R.color.blue));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar arrow goes through the dispatcher, so it takes the same path as the
                // system back button, which the callback below turns into finish().
                getOnBackPressedDispatcher().onBackPressed();
            }
        });
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });

        // The flag is read only when the intent carries extras; otherwise it stays false.
        if ((getIntent().getExtras() != null)) {
            fromKeyboard = getIntent().getBooleanExtra("isfromkeyboard", false);
        }

        instance = this;
        preferences = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        editor = preferences.edit();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // Must be read before loadThemes, because the background listing uses this flag and
        // preferences to decide which cell is marked in use.
        KeyboardConfig.onlineThemeSelected = preferences.getBoolean("onlineThemeSelected", false);

        setupRecyclerView();
        loadThemes();
        // Load the Interstitial Ad
        UnityAdsHelper.loadInterstitial(this);
        RelativeLayout adContainer = findViewById(R.id.adLayout);
        UnityAdsHelper.showBanner(this, adContainer);

    }

    /**
     * Shows a non-cancelable spinner that onPostExecute of UnzipThemeTask dismisses.
     */
    public void extractTheme(final int position) {
        // A new dialog replaces the reference to the download dialog, which DownloadThemeTask
        // dismisses before calling here.
        progressDialog = new ProgressDialog(OnlineThemeActivity.this);
        progressDialog.setMessage("Please Wait...Extracting zip file ... ");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();
        // setupCompleted picks the shared thread pool over the default serial executor; either way
        // the task reads zipFilePath and unzipLocation from fields, not parameters.
        if (KeyboardConfig.setupCompleted) {
            new UnzipThemeTask(position).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            new UnzipThemeTask(position).execute(zipFilePath, unzipLocation);
        }
    }

    /**
     * Only the set-theme view reacts; every other view in the item is ignored, and all work waits
     * until the interstitial reports it closed.
     */
    @Override
    public void onItemClick(final int position, View view, String text, boolean isTable) {

        if (view.getId() == R.id.setTheme) {
            UnityAdsHelper.showInterstitial(this, new UnityAdsHelper.AdClosedListener() {
                @Override
                public void onAdClosed() {
                    KeyboardConfig.vibrationAllowed = true;
                    editor.putBoolean("onlineThemeSelected", true);
                    editor.putInt("selectedThemeNoPosition", position);
                    // Non-digits are stripped before parsing, e.g. a name "theme12" stores 12; a
                    // name with no digits at all would make parseInt throw NumberFormatException.
                    editor.putInt("selectedThemeNoOnline", Integer.parseInt((((GalleryItem) themes.get(position)).name).replaceAll("[\\D]", "")));
                    editor.putString("onlineSelectedThemePackageName", KeyboardConfig.sdPath + KeyboardConfig.themeName);
                    editor.putBoolean("isColorCodeChange", false);
                    editor.putBoolean("isSelectedAll", false);
                    editor.putInt("KeyTrans", 255);
                    editor.putInt("transparentTopbg", 255);
                    editor.putBoolean("isPhotoSet", false);
                    editor.putBoolean("isLandScapePhotoSet", false);
                    editor.putBoolean("ispotraitbgcolorchange", false);
                    editor.putBoolean("islandscapebgcolorchange", false);
                    editor.apply();
                    Log.e("Theme No:=", preferences.getInt("selectedThemeNoOnline", 0) + "");

                    // The statics are refreshed from the values just written; apply() updates the
                    // in-memory preferences at once, so these reads already see them.
                    KeyboardConfig.isPortraitBgColorChange = false;
                    KeyboardConfig.isLandscapeBgColorChange = false;
                    KeyboardConfig.colorCodeChange = preferences.getBoolean("isColorCodeChange", false);
                    KeyboardConfig.keyTransparency = 255;
                    KeyboardConfig.topBarTransparency = 255;
                    KeyboardConfig.onlineThemePackageName = preferences.getString("onlineSelectedThemePackageName", "");
                    KeyboardConfig.selectedThemeNoOnline = preferences.getInt("selectedThemeNoOnline", 0);
                    KeyboardConfig.onlineThemeSelected = preferences.getBoolean("onlineThemeSelected", false);
                    // Clears the old in-use mark, then sets the new one, e.g. [true,false,true]
                    // with position 2 becomes [true,true,false]. The adapter shares this list, so
                    // notifyDataSetChanged redraws both cells.
                    for (int i = 0; i < selections.size(); i++) {
                        if (!((boolean) selections.get(i))) {
                            selections.set(i, true);
                            break;
                        }
                    }
                    selections.set(position, false);
                    adapter.notifyDataSetChanged();
                    // An existing folder <sdPath><KeyboardConfig.themeName>/<item name> means the
                    // theme is already unpacked. In that case the download is skipped and only the
                    // else branch's apply steps run.
                    File extFileTheme = new File(KeyboardConfig.sdPath + KeyboardConfig.themeName + "/" + (((GalleryItem) themes.get(position)).name));
                    if (!extFileTheme.exists()) {
                        try {
                            File file = new File(KeyboardConfig.sdPath);
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            KeyboardConfig.sdPath = getFilesDir().getAbsolutePath() + KeyboardConfig.keyboardFolderPath;
                            File dir = new File(KeyboardConfig.sdPath);
                            if (!dir.exists()) {
                                dir.mkdirs();
                            }
                        }
                        // Reset from sdPath before appending, so repeated clicks don't chain
                        // paths; e.g. position 3 gives <sdPath>temp/theme3.zip.
                        zipFilePath = KeyboardConfig.sdPath;
                        // Unpacked files go under the package path that was just stored in
                        // KeyboardConfig.onlineThemePackageName.
                        unzipLocation = KeyboardConfig.onlineThemePackageName + "/";
                        final String name = (((GalleryItem) themes.get(position)).name);
                        themeName = name;
                        final String url = (((GalleryItem) themes.get(position)).url);
                        zipFilePath += "temp/theme" + position + ".zip";
                        Log.w("Theme", "onItemClick zipFile: " + zipFilePath);
                        File file = new File(zipFilePath + "temp");
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        Log.w("Theme", "onItemClick unzipLocation: " + unzipLocation + " name : " + name);
                        File folder = new File(unzipLocation + name);
                        if (!folder.exists()) {
                            folder.mkdirs();
                        }
                        selectedPosition = position;

                        Log.w("Theme", "onItemClick url: " + url);
                        // When setupCompleted is set, the shared thread pool runs the download
                        // alongside other AsyncTasks; otherwise it goes to the default serial
                        // executor.
                        DownloadThemeTask downloadTask = new DownloadThemeTask(url, position);
                        if (KeyboardConfig.setupCompleted) {
                            downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        } else {
                            downloadTask.execute();
                        }
                    } else {
                        // Already unpacked: saves the background images again, resets the text
                        // colour and font style, and sets the language flag. commit() writes
                        // synchronously before the toast, while apply() writes in the background.
                        KeyboardConfig.saveThemeBackgroundImages(OnlineThemeActivity.this);
                        editor.putInt("textColorCode", -1);
                        editor.putInt("flg_lang_change", 1);
                        editor.putInt("CurrFontStyle", 0);
                        if (KeyboardConfig.setupCompleted) {
                            editor.apply();
                        } else {
                            editor.commit();
                        }
                        Toast.makeText(OnlineThemeActivity.this, "Theme Applied!", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }
    }

    /**
     * Unpacks the archive on a worker thread and then runs ThemeInstaller; the outcome reaches the
     * UI as a Boolean in onPostExecute.
     */
    private class UnzipThemeTask extends AsyncTask<String, Integer, Boolean> {
        private int position;

        public UnzipThemeTask(int position) {
            super();
            this.position = position;
        }

        /**
         * Throws an unchecked exception when mkdirs fails, and doInBackground's catch turns that
         * into a false result.
         */
        private void ensureDirectory(File file) {
            if (file.exists()) {
                return;
            }
            if (!file.mkdirs()) {
                throw new RuntimeException("Can not create dir " + file);
            }
        }

        /**
         * Resolves an entry name against dest and throws unless its canonical path is dest itself
         * or lies under it. For example, dest /a/b with name ../c resolves to /a/c and is
         * rejected. Adding the separator to the prefix stops /a/bc from passing as a child of
         * /a/b.
         */
        private File resolveEntry(String dest, String name) throws IOException {
            String basePath = new File(dest).getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            File file = new File(dest, name);
            String filePath = file.getCanonicalPath();
            if (!filePath.equals(basePath) && !filePath.startsWith(prefix)) {
                throw new IOException("Zip entry is outside of the target directory: " + name);
            }
            return file;
        }

        /**
         * Directory entries only create folders. File entries get their parent created first,
         * because an archive need not list a folder before its files, and are then copied in 1 KB
         * chunks.
         */
        private void extractEntry(ZipFile zip, ZipEntry entry, String dest) throws IOException {
            if (entry.isDirectory()) {
                ensureDirectory(resolveEntry(dest, entry.getName()));
                return;
            }
            File file = resolveEntry(dest, entry.getName());
            if (!file.getParentFile().exists()) {
                ensureDirectory(file.getParentFile());
            }
            BufferedInputStream in = new BufferedInputStream(zip.getInputStream(entry));
            BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(file));
            byte[] buffer = new byte[1024];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            out.flush();
            out.close();
            in.close();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // Reads the path fields rather than params, so it unpacks whatever zipFilePath and
            // unzipLocation hold when the task runs.
            File zipFile = new File(zipFilePath);
            try (ZipFile zip = new ZipFile(zipFile)) {

                for (Enumeration<? extends ZipEntry> entries = zip.entries(); entries.hasMoreElements(); ) {
                    ZipEntry entry = entries.nextElement();
                    extractEntry(zip, entry, unzipLocation);
                }

                // ThemeInstaller runs only after every entry is extracted; an exception from
                // either step makes the result false.
                new ThemeInstaller(zipFilePath, unzipLocation).install();


            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean installed) {
            // On failure the spinner closes and the failure is shown.
            if (!installed) {
                progressDialog.dismiss();
                Toast.makeText(OnlineThemeActivity.this, "Theme could not be installed", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    // Deletes the archive's whole parent folder, the temp folder, not only the zip
                    // file.
                    File zipFile = new File(zipFilePath);
                    if (zipFile.exists())
                        FileUtils.deleteDirectory(new File(zipFile.getParent()));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                editor.putInt("textColorCode", -1);
                editor.putInt("flg_lang_change", 1);
                editor.putInt("CurrFontStyle", 0);
                if (KeyboardConfig.setupCompleted) {
                    editor.apply();
                } else {
                    editor.commit();
                }

                KeyboardConfig.saveThemeBackgroundImages(OnlineThemeActivity.this);
                // Each name is added only once. The list is copied into a HashSet because
                // putStringSet takes a Set, and the stored set replaces allthemeName.
                if (!Themes.themeList.contains(themeName))
                    Themes.themeList.add(themeName);

                Set set = new HashSet();
                set.addAll(Themes.themeList);

                editor.putStringSet("allthemeName", set);
                if (KeyboardConfig.setupCompleted) {
                    editor.apply();
                } else {
                    editor.commit();
                }

                // new Handler() binds to the UI thread's looper because onPostExecute runs there,
                // so the delayed dismiss and toast also run on the UI thread.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        Toast.makeText(OnlineThemeActivity.this, "Downloaded Successfully ", Toast.LENGTH_SHORT).show();
                    }
                }, 1000); // after 1-second (1000 milliseconds), hiding the progress Dialog
            }
        }
    }

    /**
     * Copies the theme archive to zipFilePath, from assets when they are bundled, else over the
     * network; result carries success, not the return value.
     */
    class DownloadThemeTask extends AsyncTask<String, String, String> {
        String url;
        /**
         * Written on the worker thread and read in onPostExecute, which AsyncTask runs only after
         * doInBackground returns.
         */
        String result = "";

        public DownloadThemeTask(String url, int position) {
            Log.e("url==>", url + "");
            this.url = url;
            this.position = position;
        }

        private int position;

        @Override
        protected String doInBackground(String... params) {
            InputStream input = null;
            OutputStream output = null;
            try {

                int count;
                Log.e("URL For Download=>", url + "");
                URL downloadUrl;
                int lenghtOfFile = 0;
                // With bundled assets, url is an asset path and no length is known, so no progress
                // is published. Otherwise the length comes from the connection, and
                // getContentLength gives -1 when it is unknown.
                if (KeyboardConfig.assetsBundled) {
                    input = getAssets().open(url);
                } else {

                    downloadUrl = new URL(url);
                    URLConnection connection = downloadUrl.openConnection();
                    connection.connect();

                    lenghtOfFile = connection.getContentLength();
                    input = new BufferedInputStream(downloadUrl.openStream());
                }
                output = new FileOutputStream(zipFilePath);

                byte[] buffer = new byte[1024];
                long total = 0;
                while ((count = input.read(buffer)) != -1) {
                    total += count;
                    // Percent done, e.g. 512 of 2048 bytes publishes "25". total is a long, so
                    // total * 100 does not overflow int for large files.
                    if (lenghtOfFile > 0) {
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    }
                    output.write(buffer, 0, count);
                    // Losing connectivity closes the dialog, deletes the partial file and ends the
                    // copy as failed.
                    if (!ConnectivityChecker.getInstance(OnlineThemeActivity.this).isOnline(OnlineThemeActivity.this)) {
                        progressDialog.dismiss();
                        try {
                            File file = new File(zipFilePath);
                            if (file.exists()) file.delete();
                        } catch (Exception e) {

                        }
                        throw new IOException("Connection lost");
                    }
                }
                output.close();
                input.close();
                result = "true";
            } catch (Exception e) {
                e.printStackTrace();
                // Closing here covers streams left open by a failure part way through the copy;
                // errors while closing are ignored.
                result = "false";
                try {
                    if (output != null) output.close();
                    if (input != null) input.close();
                } catch (IOException closeError) {
                }
            }

            return null;
        }

        /**
         * The dismiss is wrapped because the connection-loss path may already have dismissed the
         * dialog. Success starts unpacking under a new spinner; failure deletes any partial
         * archive.
         */
        @Override
        protected void onPostExecute(String s) {

            try {
                progressDialog.dismiss();
            } catch (Exception e) {
            }

            if (result.equalsIgnoreCase("true")) {
                extractTheme(position);

            } else {
                try {
                    File file = new File(zipFilePath);
                    if (file.exists())
                        file.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {

            // values[0] is the percent string from doInBackground, parsed back to an int for the
            // horizontal bar.
            Log.d("ANDRO_ASYNC", values[0]);
            progressDialog.setProgress(Integer.parseInt(values[0]));
        }

        /**
         * Runs on the UI thread before doInBackground. themeName was set by onItemClick before the
         * task was built, and the bar's default maximum of 100 matches the published percentages.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(OnlineThemeActivity.this);
            progressDialog.setMessage("Downloading " + themeName + " Theme...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(false);
            progressDialog.show();

        }

    }
}
