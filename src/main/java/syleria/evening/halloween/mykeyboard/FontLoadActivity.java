/*
 * Builds the list of fonts shown in a RecyclerView and the KeyboardConfig.fontArray copy of it.
 * When filesDir/Fonts is missing, loadAssetFonts lists the asset "font" folder on a background
 * thread and hands the paths to DownloadFontsTask. That task copies each entry into
 * filesDir/Fonts, from assets or from a URL depending on KeyboardConfig.assetsBundled, and then
 * saves the comma-joined paths under fontArrayKey and sets the adapter. When the folder exists,
 * LoadInstalledFontsTask lists the .ttf files already there instead. fontFilePaths is the list
 * both tasks fill in the background and read in onPostExecute on the UI thread.
 */
package syleria.evening.halloween.mykeyboard;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.FontStyleAdapter;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.concurrent.Executors;

import syleria.evening.halloween.syleria.KeyboardConfig;
import syleria.evening.halloween.utils.UnityAdsHelper;

/**
 * Activity to download the fonts
 */

public class FontLoadActivity extends AppCompatActivity {

    /**
     * Asset-relative paths, "font/" plus each file name, appended by loadAssetFonts.
     */
    ArrayList assetFontPaths = new ArrayList();
    /**
     * Absolute paths of font files on disk; LoadInstalledFontsTask replaces the list, and
     * DownloadFontsTask appends one entry per finished copy.
     */
    ArrayList fontFilePaths = new ArrayList();
    boolean isLoading = false;
    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;
    /**
     * Sum of each URL's reported Content-Length; a server that reports no length adds -1.
     */
    int totalDownloadSize = 0;
    RecyclerView fontRecyclerView;
    /**
     * Created in DownloadFontsTask.onPreExecute, dismissed in its onPostExecute and in onDestroy.
     */
    private ProgressDialog progressDialog;

    private void downloadFonts(String[] fontPaths) {
        // Called from the executor thread in loadAssetFonts, so onPreExecute, which runs on the
        // calling thread, posts its dialog work to the UI thread.
        new FontLoadActivity.DownloadFontsTask().execute(fontPaths);
    }

    private void loadAssetFonts() {
        // Listing assets happens off the UI thread; the task it starts does the copying.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The "font/" prefix is added because getAssets().open needs the full asset
                    // path. An empty folder passes an empty array on, and the task then ends with
                    // "Error Loading Fonts".
                    for (String fileName : FontLoadActivity.this.getAssets().list("font")) {
                        FontLoadActivity.this.assetFontPaths.add("font/" + fileName);
                    }
                    downloadFonts((String[]) assetFontPaths.toArray(new String[assetFontPaths.size()]));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_loadfonts);
        getWindow().setStatusBarColor(getResources().getColor(R.color.color_bg));
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                FontLoadActivity.this.finish();
            }
        });

        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOnBackPressedDispatcher().onBackPressed();
            }
        });

        preferences = getSharedPreferences(KeyboardConfig.themePrefsName, MODE_PRIVATE);
        preferencesEditor = this.preferences.edit();

        fontRecyclerView = findViewById(R.id.rv_fontlist);
        fontRecyclerView.setNestedScrollingEnabled(true);
        fontRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The folder's presence decides the path. DownloadFontsTask creates it before copying, so
        // after a copy that stopped partway, later visits list only the files that finished.
        if (!new File(getFilesDir().getAbsolutePath() + "/Fonts").exists()) {
            loadAssetFonts();
        } else {

            // load the already installed fonts
            new FontLoadActivity.LoadInstalledFontsTask().execute();
        }

        UnityAdsHelper.loadInterstitial(this);
        UnityAdsHelper.showBanner(this, findViewById(R.id.banner_container));
    }

    @Override
    protected void onDestroy() {
        // A copy still running when the screen goes, as on rotation, leaves no dialog behind.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        System.gc();
        super.onDestroy();
    }

    // Task to loading already installed fonts
    class LoadInstalledFontsTask extends AsyncTask<Void, Integer, Boolean> {
        FontStyleAdapter fontAdapter;

        @Override
        protected Boolean doInBackground(Void... params) {
            String absolutePath = FontLoadActivity.this.getFilesDir().getAbsolutePath() + "/Fonts";
            // Starts from a fresh list so repeated runs do not duplicate entries.
            FontLoadActivity.this.fontFilePaths = new ArrayList();
            File fontFolder = new File(absolutePath);
            if (fontFolder.exists()) {
                for (String fileName : fontFolder.list()) {
                    File fontFile = new File(fontFolder.getPath() + "/" + fileName);
                    // Only names ending in "ttf" are listed; any other file in the folder is
                    // ignored.
                    if (fontFile.getName().endsWith("ttf")) {
                        FontLoadActivity.this.fontFilePaths.add(fontFile.getPath());
                    }
                }
            }
            return Boolean.TRUE;
        }

        @Override
        protected void onPostExecute(Boolean loaded) {
            // An empty result shows "No Fonts Found" and leaves the list without an adapter.
            if (FontLoadActivity.this.fontFilePaths.size() > 0) {
                KeyboardConfig.fontArray = new String[FontLoadActivity.this.fontFilePaths.size()];
                // toArray fills the presized array in list order; for example, two paths give a
                // two-element fontArray that the keyboard code can read.
                KeyboardConfig.fontArray = (String[]) FontLoadActivity.this.fontFilePaths.toArray(KeyboardConfig.fontArray);
                this.fontAdapter = new FontStyleAdapter(FontLoadActivity.this, FontLoadActivity.this.fontFilePaths);

                // show installed fonts
                FontLoadActivity.this.fontRecyclerView.setAdapter(this.fontAdapter);
                return;
            }
            Toast.makeText(FontLoadActivity.this, "No Fonts Found", Toast.LENGTH_SHORT).show();
        }
    }

    // Task to download the fonts and load them
    class DownloadFontsTask extends AsyncTask<String, Integer, String> {
        DownloadFontsTask() {
        }

        // download fonts
        protected String doInBackground(String... fontPaths) {
            URL url;
            InputStream inputStream = null;
            OutputStream output = null;
            try {
                // Entries are asset paths when assetsBundled is set and URLs otherwise;
                // sizes are summed only for URLs.
                if (!KeyboardConfig.assetsBundled) {
                    // One connection is opened per URL just to read its length; a failure on one
                    // URL is logged and the others still count.
                    for (int i = 0; i < fontPaths.length; i++) {
                        try {
                            URLConnection connection = new URL(fontPaths[i]).openConnection();
                            connection.connect();
                            FontLoadActivity.this.totalDownloadSize += connection.getContentLength();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                File fontFolder = new File(FontLoadActivity.this.getFilesDir().getAbsolutePath() + "/Fonts");
                if (!fontFolder.exists()) {
                    // mkdirs also creates any missing parent folders.
                    fontFolder.mkdirs();
                }

                for (String fontPath : fontPaths) {
                    File fontFile;
                    if (KeyboardConfig.assetsBundled) {
                        // The copy keeps the asset's file name; for example, font/a.ttf becomes
                        // filesDir/Fonts/a.ttf.
                        fontFile = new File(fontFolder.getAbsolutePath(), new File(fontPath).getName());
                        inputStream = FontLoadActivity.this.getAssets().open(fontPath);
                    } else {
                        url = new URL(fontPath);
                        url.openConnection().connect();

                        inputStream = new BufferedInputStream(url.openStream(), 8192);
                        // The target name comes from the URL's last path segment, cut by
                        // getFileName.
                        fontFile = new File(fontFolder.getAbsolutePath(), getFileName(url));
                    }
                    // Output stream to write file
                    output = new FileOutputStream(fontFile.getAbsolutePath());

                    // Streams in 1 KB chunks until read returns -1, so files of any size are
                    // copied without loading them whole.
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int bytesRead = inputStream.read(buffer);
                        if (bytesRead == -1) {
                            break;
                        }
                        output.write(buffer, 0, bytesRead);
                    }
                    output.flush();
                    output.close();
                    inputStream.close();
                    // The path is recorded after the copy, so a failed copy is not listed.
                    FontLoadActivity.this.fontFilePaths.add(fontFile.getAbsolutePath());
                }
            } catch (Exception e) {
                Log.e("Error: ", "" + e.getMessage());
                try {
                    if (output != null) output.close();
                    if (inputStream != null) inputStream.close();
                } catch (IOException closeError) {
                }
            }
            // The result value is unused; onPostExecute decides success from the size of
            // fontFilePaths.
            return null;
        }

        // get filename
        public String getFileName(URL extUrl) {
            Log.e("url==>", "" + extUrl);
            String url = extUrl.getFile();
            String lastSegment = url.substring(url.lastIndexOf('/') + 1);
            String filename = lastSegment.split("\\?")[0]; // Remove part of URL after file name
            filename = filename.split("#")[0]; //   Remove part of URL after file name
            return filename;
        }

        // load adapter
        protected void onPostExecute(String str) {
            // Dismissed before the result check, so the dialog closes on both success and failure.
            FontLoadActivity.this.progressDialog.dismiss();
            if (FontLoadActivity.this.fontFilePaths.size() > 0) {
                KeyboardConfig.fontArray = new String[FontLoadActivity.this.fontFilePaths.size()];
                KeyboardConfig.fontArray = (String[]) FontLoadActivity.this.fontFilePaths.toArray(KeyboardConfig.fontArray);
                // Joins every path with a trailing comma; for example, two fonts give
                // "/x/Fonts/a.ttf,/x/Fonts/b.ttf,".
                StringBuilder sb = new StringBuilder();
                int i = 0;
                while (true) {
                    if (i >= KeyboardConfig.fontArray.length) {
                        break;
                    }
                    sb.append(KeyboardConfig.fontArray[i]);
                    sb.append(",");
                    i++;
                }
                FontLoadActivity.this.preferencesEditor.putString(KeyboardConfig.fontArrayKey, sb.toString());
                // apply() writes asynchronously and commit() blocks until written; setupCompleted
                // picks which one is used.
                if (KeyboardConfig.setupCompleted) {
                    FontLoadActivity.this.preferencesEditor.apply();
                } else {
                    FontLoadActivity.this.preferencesEditor.commit();
                }

                // show the downloaded fonts as a list
                FontLoadActivity.this.fontRecyclerView.setAdapter(new FontStyleAdapter(FontLoadActivity.this, FontLoadActivity.this.fontFilePaths));
                return;
            }
            Toast.makeText(FontLoadActivity.this, "Error Loading Fonts", Toast.LENGTH_SHORT).show();
        }

        protected void onProgressUpdate(Integer... progress) {
            FontLoadActivity.this.progressDialog.setProgress(progress[0]);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            FontLoadActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Built inside runOnUiThread because this method may run on the executor
                    // thread that called execute.
                    FontLoadActivity.this.progressDialog = new ProgressDialog(FontLoadActivity.this);
                    FontLoadActivity.this.progressDialog.setMessage("Downloading Fonts. Please wait...");
                    FontLoadActivity.this.progressDialog.setIndeterminate(false);
                    FontLoadActivity.this.progressDialog.setMax(100);
                    FontLoadActivity.this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    // Neither back nor an outside touch closes it, so it stays until onPostExecute
                    // or onDestroy dismisses it.
                    FontLoadActivity.this.progressDialog.setCancelable(false);
                    FontLoadActivity.this.progressDialog.setCanceledOnTouchOutside(false);
                    FontLoadActivity.this.progressDialog.show();
                }
            });
        }
    }

}
