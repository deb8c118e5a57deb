/*
 * Lists the sound files under the "keypressmusic" assets folder and lets the user preview one or
 * set it as the key-press music. Each item's id is its asset path and its title is the file name
 * without extension. getMusicPath maps a position to a local .mp3 under keyMusicPath.
 * MusicDownloadTask fills that file from the assets, or from the id used as a URL, and then calls
 * an OnReadyCallback. A single MediaPlayer field is replaced on each preview, and a Timer stops
 * playback after the clip's duration. Setting music stores the title under "KeyMusicName" and
 * mirrors it into KeyboardConfig.keyMusicName.
 */
package syleria.evening.halloween.mykeyboard;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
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

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.adapters.ItemListAdapter;
import app.adapters.OnItemClickListener;

import syleria.evening.halloween.syleria.KeyboardConfig;
import syleria.evening.halloween.model.MusicDataModel;
import syleria.evening.halloween.utils.NetworkAndFileUtils;
import syleria.evening.halloween.utils.SelectableItem;
import syleria.evening.halloween.utils.UnityAdsHelper;

public class Music_Activity extends AppCompatActivity implements OnItemClickListener {

    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    /**
     * Holds SelectableItem entries in asset order; adapter positions index this list directly.
     */
    private ArrayList musicList = new ArrayList<>();
    List musicNames = new ArrayList<>();

    private RecyclerView recyclerView;
    OnItemClickListener listener;
    private ItemListAdapter adapter;
    private ProgressDialog progressDialog;

    /**
     * At most one timer is live; startStopTimer cancels the previous one and stopTimer clears the
     * field.
     */
    Timer timer;
    PlaybackStopTask playbackTask;
    /**
     * Stays false in this class, so selectMusic takes the copy branch.
     */
    boolean isLocal = false;

    /**
     * Starts as an idle player, and playMusic swaps in a prepared one for each preview.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();

    /**
     * Holds one MusicDataModel per asset, added in the same loop and order as musicList.
     */
    private final ArrayList musicModels = new ArrayList();

    private void loadMusicFiles() {
        // A new single-thread executor is created on every call and shut down once its one task
        // is done. The adapter is created and attached on the UI thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();

        executor.execute(new Runnable() {
            @Override
            public void run() {
                String[] list;
                try {
                    // An IOException from listing the assets is rethrown on the executor thread,
                    // and no adapter is attached.
                    list = getAssets().list("keypressmusic");
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                // With an empty folder nothing is added and the adapter is never created.
                if (list == null || list.length <= 0)
                    return;
                for (String f : list) {
                    // This relative asset path becomes the item id, which MusicDownloadTask opens
                    // with getAssets().open.
                    String filePath = "keypressmusic" + "/" + f;
                    musicModels.add(
                            new MusicDataModel(
                                    NetworkAndFileUtils.getFileName(
                                            filePath,
                                            NetworkAndFileUtils.FileNameFormat.NameWithOutExtensions
                                    ),
                                    filePath
                            )
                    );

                    SelectableItem item = new SelectableItem();
                    item.setId(filePath);
                    item.setTitle(
                            NetworkAndFileUtils.getFileName(
                                    filePath,
                                    NetworkAndFileUtils.FileNameFormat.NameWithOutExtensions
                            )
                    );
                    item.setImageUrl("0");
                    item.setSelected(false);
                    musicList.add(item);
                }
                // The list is handed to the adapter only after the background loop has filled it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter == null) {

                            adapter = new ItemListAdapter(Music_Activity.this, musicList, musicNames);
                            adapter.setOnItemClickListener(listener);
                            recyclerView.setAdapter(adapter);
                        } else {
                            recyclerView.setAdapter(adapter);
                        }
                    }
                });
            }
        });
        executor.shutdown();
    }

    /**
     * With isLocal false, the file is copied or downloaded first and callback runs after a
     * successful copy.
     * With isLocal true, callback is never invoked.
     */
    private void selectMusic(final int position, final boolean applyKey, final OnReadyCallback callback) {
        // A running preview is paused before any copy so the two do not overlap.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        if (isLocal) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            if (applyKey) {
                prefsEditor.putString(
                        "KeyMusicName", ((SelectableItem) musicList.get(position)).getTitle()
                );
                if (KeyboardConfig.setupCompleted) {
                    prefsEditor.apply();
                } else {
                    prefsEditor.commit();
                }

                // The stored value is read back so KeyboardConfig matches what was written.
                KeyboardConfig.keyMusicName = prefs.getString("KeyMusicName", "");
                adapter.notifyDataChanged();
                Toast.makeText(getApplicationContext(),
                        "Set Successfully", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Bundled sounds are copied from the assets, which needs no network.
            if (KeyboardConfig.assetsBundled || NetworkAndFileUtils.isNetworkAvailable(this)) {
                new MusicDownloadTask(position, applyKey, callback).execute();
            } else {
                Toast.makeText(this, "No Internet connection",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Marks only this item as selected, then swaps in a new player for its local file. The file
     * must already exist: onItemClick checks for it or copies it first.
     */
    private void playMusic(final int position) {
        Log.e("Music path", "getOutPutPath:: "
                + getMusicPath(position));

        for (int i = 0; i < musicList.size(); i++) {
            ((SelectableItem) musicList.get(i))
                    .setSelected(false);
            Log.e("Music Name", ""
                    + ((SelectableItem) musicList.get(i))
                    .getId());
        }
        ((SelectableItem) musicList.get(position))
                .setSelected(true);
        adapter.notifyDataChanged();
        // The old player is reset, then released and replaced with a new one. create() returns a
        // prepared player, or null when the file can't be played; the old player stays then.
        mediaPlayer.reset();
        Uri uri = Uri.fromFile(new File(getMusicPath(position)));
        MediaPlayer player = MediaPlayer.create(Music_Activity.this, uri);
        if (player == null) {
            ((SelectableItem) musicList.get(position)).setSelected(false);
            adapter.notifyDataChanged();
            Toast.makeText(this, "Can not play this music", Toast.LENGTH_SHORT).show();
            return;
        }
        mediaPlayer.release();
        mediaPlayer = player;
        mediaPlayer
                .setAudioStreamType(AudioManager.STREAM_MUSIC);

        // The stop timer is armed right after start so it counts the full clip length.
        mediaPlayer.start();
        startStopTimer();
        mediaPlayer
                .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        ((SelectableItem) musicList
                                .get(position))
                                .setSelected(false);
                        stopTimer();
                        adapter.notifyDataChanged();
                    }
                });
    }

    /**
     * Runs on the Timer thread and posts to the UI thread, because the player and the adapter are
     * touched there. It stops the preview and clears every selection.
     */
    class PlaybackStopTask extends TimerTask {

        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    for (int i = 0; i < musicList
                            .size(); i++) {
                        ((SelectableItem) musicList
                                .get(i))
                                .setSelected(false);
                    }
                    adapter.notifyDataChanged();
                }
            });

        }
    }

    /**
     * Nulling the field lets startStopTimer, completion, back and onDestroy call this without
     * cancelling twice.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void startStopTimer() {

        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        playbackTask = new PlaybackStopTask();
        // getDuration is in milliseconds; for a 2500 ms clip the stop task runs after 2.5 s.
        timer.schedule(playbackTask, mediaPlayer.getDuration());
    }

    /**
     * Creates the folder if needed and returns keyMusicPath/title.mp3. For example, title "Bell"
     * gives ".../Notifications/Bell.mp3".
     */
    public String getMusicPath(final int position) {
        File folder = new File(KeyboardConfig.keyMusicPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        String title = ((SelectableItem) musicList.get(position))
                .getTitle().replaceAll(".mp3", "");

        Log.e("Music Path", ">> " + KeyboardConfig.keyMusicPath + "/" + title + ".mp3");

        return KeyboardConfig.keyMusicPath + "/" + title + ".mp3";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.music_activity);
        getWindow().setStatusBarColor(getResources().getColor(R.color.orange17));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.hk_back));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getOnBackPressedDispatcher().onBackPressed();
            }
        });

        // Back presses from the toolbar and the system both end here. Playback and the timer are
        // stopped before finishing.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    stopTimer();
                }
                finish();
            }
        });


        prefs = Music_Activity.this.getSharedPreferences(
                KeyboardConfig.themePrefsName, Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        recyclerView = findViewById(R.id.rc);

        recyclerView.setNestedScrollingEnabled(true);
        listener = this;
        recyclerView.setLayoutManager(new LinearLayoutManager(
                this, LinearLayoutManager.VERTICAL, false));
        // This must be set before loadMusicFiles and getMusicPath. It comes from "keymusicpath",
        // or defaults to the app's files folder plus "/Notifications".
        KeyboardConfig.keyMusicPath = prefs.getString(
                "keymusicpath", getFilesDir().getAbsolutePath()
                        + "/Notifications"
        );

        KeyboardConfig.keyMusicName = prefs.getString(
                "KeyMusicName", ""
        );

        loadMusicFiles();

        UnityAdsHelper.loadInterstitial(this);
        UnityAdsHelper.showBanner(this, findViewById(R.id.banner_container));
    }

    /**
     * Releases the player and cancels any pending stop task when the activity goes away.
     */
    @Override
    protected void onDestroy() {
        System.gc();
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            stopTimer();
        }
    }

    @Override
    public void onItemClick(int position, View view, String alert, boolean isFolder) {

        // Play uses the local copy if it exists, or copies it first and plays from onReady. Set
        // copies and applies the title, with an empty callback. Stop ends the preview and unmarks
        // the item.
        switch (view.getId()) {
            case R.id.play:
                File f = new File(getMusicPath(position));
                if (f.exists()) {
                    playMusic(position);
                } else {
                    selectMusic(position, false, new OnReadyCallback() {
                        @Override
                        public void onReady() {
                            playMusic(position);
                        }
                    });
                }
                break;

            case R.id.stop:
                mediaPlayer.stop();
                mediaPlayer.reset();
                ((SelectableItem) musicList.get(position))
                        .setSelected(false);
                stopTimer();
                adapter.notifyDataChanged();
                break;

            case R.id.set:
                selectMusic(position, true, new OnReadyCallback() {
                    @Override
                    public void onReady() {

                    }
                });
                break;

            case R.id.nameField:
                adapter.notifyDataChanged();
                break;
        }
    }

    /**
     * MusicDownloadTask calls this on the UI thread only after a successful copy.
     */
    public interface OnReadyCallback {
        void onReady();
    }

    /**
     * Copies the selected music to getMusicPath: from assets when assetsBundled is set,
     * otherwise from the item id treated as a URL.
     */
    private class MusicDownloadTask extends AsyncTask {

        private final OnReadyCallback callback;
        private final int musicIndex;
        private final boolean applyAsKeyMusic;
        /**
         * The task keeps its own dialog, separate from the activity's field, and dismisses it in
         * onPostExecute.
         */
        private ProgressDialog progressDialog;

        public MusicDownloadTask(int position, boolean applyKey, OnReadyCallback callback) {
            this.musicIndex = position;
            this.callback = callback;
            this.applyAsKeyMusic = applyKey;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            int count;
            // Stays 0 for assets, so no progress is published there; for a URL it may be -1 when
            // the size is unknown.
            int lenghtOfFile = 0;
            InputStream input = null;
            OutputStream output = null;
            try {

                if (KeyboardConfig.assetsBundled) {
                    input = getAssets().open(
                            ((SelectableItem) musicList.get(musicIndex))
                                    .getId());

                } else {
                    java.net.URL url = new java.net.URL(
                            ((SelectableItem) musicList.get(musicIndex))
                                    .getId());
                    URLConnection conexion = url.openConnection();
                    conexion.connect();

                    lenghtOfFile = conexion.getContentLength();
                    Log.e("lenghtOfFile ", " " + lenghtOfFile);

                    // download the file
                    input = new BufferedInputStream(url.openStream());
                }
                String outPutPath = getMusicPath(musicIndex);
                output = new FileOutputStream(outPutPath);

                // Data is copied in 1 KB chunks until read returns -1.
                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    if (lenghtOfFile > 0) {
                        // Because total is a long, total * 100 cannot overflow for large files.
                        // For example, 51200 of 102400 bytes gives 50.
                        int downloadPercent = (int) (total * 100 / lenghtOfFile);
                        publishProgress(downloadPercent);
                    }

                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();

            } catch (Exception e) {
                e.printStackTrace();
                // The streams are closed and the partial file removed; onPostExecute reports the
                // failure instead of calling onReady.
                try {
                    if (output != null) output.close();
                    if (input != null) input.close();
                } catch (IOException closeError) {
                }
                new File(getMusicPath(musicIndex)).delete();
                // The exception is returned as the result so onPostExecute can tell a failure from
                // a success.
                return e;
            }

            // A null result means the file was fully written.
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            // On failure no preference changes and the callback does not run.
            if (o != null) {
                Toast.makeText(getApplicationContext(), "Failed to load music", Toast.LENGTH_SHORT).show();
                return;
            }
            // Only the "set" action stores the title; the "play" action goes straight to the
            // callback.
            if (applyAsKeyMusic) {
                prefsEditor.putString(
                        "KeyMusicName", ((SelectableItem) musicList.get(musicIndex)).getTitle()
                );

                Log.e("NAmes:-",
                        "" + ((SelectableItem) musicList.get(musicIndex)).getTitle());
                if (KeyboardConfig.setupCompleted) {
                    prefsEditor.apply();
                } else {
                    prefsEditor.commit();
                }
                KeyboardConfig.keyMusicName = prefs.getString("KeyMusicName", "");
                adapter.notifyDataChanged();
                Toast.makeText(getApplicationContext(),
                        "Set Successfully", Toast.LENGTH_SHORT).show();
            }
            // For a play request this starts the preview of the file just written.
            this.callback.onReady();
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Music_Activity.this);
            // The message depends on whether the copy applies the music or only prepares a
            // preview.
            if (applyAsKeyMusic) {
                progressDialog.setMessage("Applying Key Music!!");
            } else {
                progressDialog.setMessage("Loading music...");
            }

            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }
    }
}
