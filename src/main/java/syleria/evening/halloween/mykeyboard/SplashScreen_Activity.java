/*
 * Shows a full-screen splash for two seconds, then routes through a storage permission gate before
 * any ads load. On API 33 and above the gate is READ_MEDIA_IMAGES; on older releases it needs both
 * write and read external storage. Once permission holds, from the start or after the request
 * result, loadAds initializes Unity Ads through UnityAdsHelper behind a progress dialog. It then
 * opens StartMain_Activity either after an interstitial closes or straight away when init fails.
 * The keep-screen-on flag set in onCreate is cleared in both onStop and onDestroy.
 */
package syleria.evening.halloween.mykeyboard;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import syleria.evening.halloween.utils.UnityAdsHelper;

public class SplashScreen_Activity extends Activity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        setContentView(R.layout.activity_splash_screen_);
        // Keeps the screen on during the splash. onStop and onDestroy clear it again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setStatusBarColor(getResources().getColor(R.color.green500_material));
        // The Handler is bound to the main thread's looper, so the permission check and loadAds
        // run on the UI thread after splashDelayMillis, once the layout has been visible.
        new Handler().postDelayed(new Runnable() {
            public void run() {

                if (SplashScreen_Activity.this.isStoragePermissionGranted()) {
                    loadAds();
                } else {
                    SplashScreen_Activity.this.requestStoragePermission();
                }

            }
        }, splashDelayMillis);
    }

    /**
     * Back during the splash ends the whole process, not just this screen, so the delayed runnable
     * and any ad callbacks never reach navigation.
     */
    @Override
    public void onBackPressed() {

        finish();
        System.exit(0);

    }

    private int permissionRequestCode = 123;

    /**
     * Splash delay in milliseconds, shared by every instance because it is static.
     */
    private static int splashDelayMillis = 2000;

    /**
     * Request code 200 must match the check in onRequestPermissionsResult. On older releases the
     * array order puts write at grantResults index 0 and read at index 1.
     */
    private void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                    200);
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE},
                    200);
        }
    }

    /**
     * Mirrors the sets requested in requestStoragePermission. Below API 33 a single denied
     * permission makes the whole check false.
     */
    private boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_MEDIA_IMAGES)
                    == PackageManager.PERMISSION_GRANTED;
        } else {
            int writeResult = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int readResult = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
            return writeResult == PackageManager.PERMISSION_GRANTED && readResult == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Kept as a field so both the ad-closed listener and onAdError can dismiss the dialog that
     * loadAds shows.
     */
    ProgressDialog progressDialog;

    private void loadAds() {

        progressDialog = new ProgressDialog(SplashScreen_Activity.this);
        progressDialog.setMessage("Ads loading, Please wait...");
        progressDialog.show();
        UnityAdsHelper.initialize(this, new UnityAdsHelper.AdsCallback() {
            @Override
            public void onAdReady(boolean success) {
                // The pending listener is assigned before loadInterstitial is called, so it is in
                // place whenever the helper invokes it. When it runs, it hides the progress dialog
                // and shows the interstitial.
                UnityAdsHelper.pendingAdClosedListener = new UnityAdsHelper.AdClosedListener() {
                    @Override
                    public void onAdClosed() {
                        progressDialog.dismiss();
                        UnityAdsHelper.showInterstitial(SplashScreen_Activity.this, new UnityAdsHelper.AdClosedListener() {
                            @Override
                            public void onAdClosed() {
                                // Navigation happens after the interstitial closes, or in onAdError
                                // when init fails.
                                Intent intent = new Intent(SplashScreen_Activity.this, StartMain_Activity.class);
                                startActivity(intent);
                                finish();
                            }
                        });
                    }
                };
                UnityAdsHelper.loadInterstitial(SplashScreen_Activity.this);
            }

            @Override
            public void onAdError(String error) {
                // On a failed init there is no ad step: the dialog is dismissed and the user is
                // sent straight to the main screen.
                Log.e("UnityAds", "onFailInit: " + error);
                progressDialog.dismiss();
                startActivity(new Intent(SplashScreen_Activity.this, StartMain_Activity.class));
                finish();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults array, as when the request is interrupted, is ignored, and the
        // user stays on the splash.
        if (requestCode == 200 && grantResults.length > 0) {
            boolean writeExternalStorage = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean readExternalStorage = grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED;
            // On API 33+ only one permission was requested, so index 0 holds the READ_MEDIA_IMAGES
            // result even though the variable is named for write. Below that both must pass: for
            // example, [GRANTED, DENIED] gives false and takes the denied branch.
            boolean permissionGranted = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) ? writeExternalStorage : (writeExternalStorage && readExternalStorage);

            if (permissionGranted) {
                Toast.makeText(this, "Permission Granted", Toast.LENGTH_SHORT).show();
                loadAds();
            } else {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The rationale dialog appears only when every requested permission still allows
                    // a rationale. Otherwise the user stays on the splash with no further prompt.
                    if (shouldShowRequestPermissionRationale(permissions[0])) {
                        // On API 33+ the array has one entry, so the first and last checks test
                        // the same permission.
                        boolean showRationale = shouldShowRequestPermissionRationale(permissions[permissions.length - 1]);
                        if (showRationale) {
                            showMessageDialog("You need to allow access to both the permissions", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    requestStoragePermission();
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    /**
     * Cancel has no listener, so it only closes the dialog and leaves the user on the splash
     * without a new request.
     */
    private void showMessageDialog(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }


    /**
     * The immersive flags are reapplied on every focus gain, for example after the progress or
     * permission dialog closes.
     */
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

    /**
     * System.gc only suggests a collection. The screen-on flag is cleared before super.onDestroy
     * runs.
     */
    protected void onDestroy() {
        System.gc();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

    protected void onPause() {
        super.onPause();
    }

    protected void onStop() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onStop();
    }
}
