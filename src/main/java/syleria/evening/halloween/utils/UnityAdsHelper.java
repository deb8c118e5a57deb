/*
 * Wraps the Unity Ads SDK for banners and interstitials through static state shared across the
 * app. initialize should run first and reports readiness through AdsCallback. loadInterstitial
 * fetches an interstitial only while a network is up and the stored daily click and load counters
 * are under their limits. showInterstitial plays the ad on every interstitialFrequency-th call and
 * hands control back through AdClosedListener. Each show, whether finished or failed, starts
 * loading the next interstitial.
 */
package syleria.evening.halloween.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.widget.RelativeLayout;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;
import com.unity3d.ads.metadata.MediationMetaData;
import com.unity3d.ads.metadata.PlayerMetaData;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

public abstract class UnityAdsHelper {
    //avl click to serve ad in a day to a user
    public static String maxTodaysClicks = "10";
    /**
     * Parsed and compared with Build.VERSION.SDK_INT; below it, no banner is created and no
     * interstitial is loaded.
     */
    public static String minSdkVersion = "16";

    //avl load to serve ad in a day
    public static String maxLoadLimit = "100";

    /**
     * Incremented on every load and written as the mediation ordinal.
     */
    public static int interstitialOrdinal = 1;
    /**
     * Counts calls to showInterstitial since the last ad; reset to 1 when an ad is shown.
     */
    public static int interstitialCounter = 1;
    /**
     * Example: with the counter at 1, the first and second calls skip the ad (1 % 3 and 2 % 3 are
     * non-zero) and the third call shows it.
     */
    public static int interstitialFrequency = 3;
    /**
     * Invoked when an interstitial load succeeds or fails; showInterstitial clears it before
     * showing and when offline.
     */
    public static AdClosedListener pendingAdClosedListener;

    /**
     * One listener shared by every banner; it only logs clicks, load failures and leaving the app.
     */
    public static BannerView.IListener bannerListener = new BannerView.IListener() {
        @Override
        public void onBannerLoaded(BannerView bannerView) {
        }

        @Override
        public void onBannerClick(BannerView bannerView) {
            Log.v("Unity Ads", "onBannerClick: " + bannerView.getPlacementId());
        }

        @Override
        public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo) {
            Log.e("Unity Ads", "Unity Ads failed to load banner for " + bannerView.getPlacementId() + " with error: [" + errorInfo.errorCode + "] " + errorInfo.errorMessage);
        }

        @Override
        public void onBannerLeftApplication(BannerView bannerView) {
            Log.v("Unity Ads", "onBannerLeftApplication: " + bannerView.getPlacementId());
        }

        @Override
        public void onBannerShown(BannerView bannerView) {
        }
    };

    public interface AdsCallback {

        void onAdReady(boolean adState);

        void onAdError(String error);
    }

    public interface AdClosedListener {
        void onAdClosed();
    }

    /**
     * When the SDK is already initialized, the callback fires synchronously with true; otherwise
     * it fires later, with onAdReady on success or onAdError with the SDK message.
     */
    public static void initialize(Context context, AdsCallback callback) {
        UnityAds.setDebugMode(false);
        if (UnityAds.isInitialized()) {
            callback.onAdReady(true);
        } else {
            UnityAds.initialize(context, "YOUR_UNITY_GAME_ID", false, new IUnityAdsInitializationListener() {
                @Override
                public void onInitializationComplete() {
                    Log.v("Unity Ads", "Unity Ads initialization complete");
                    callback.onAdReady(true);
                }

                @Override
                public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
                    Log.e("Unity Ads", "Unity Ads initialization failed: [" + error + "] " + message);
                    callback.onAdError(message);
                }
            });
        }
    }

    public static void showBanner(Activity activity, RelativeLayout banner) {
        // The counters are stored as strings; a non-numeric stored value makes parseInt throw.
        int todaysClick = Integer.parseInt(PrefsHelper.getPrefString(activity, "sBANNER_TODAYS_CLICK", "0"));
        int load_limit = Integer.parseInt(PrefsHelper.getPrefString(activity, "sLOAD_LIMIT", "0"));

        Log.e("todaysClick",""+todaysClick);


        if (Build.VERSION.SDK_INT >= Integer.parseInt(minSdkVersion)) {
            String placementId = "Banner_Android";
            // Each call creates a new 320 by 50 banner and adds it to the given layout.
            BannerView bannerView = new BannerView(activity, placementId, new UnityBannerSize(320, 50));
            bannerView.setListener(bannerListener);
            bannerView.setGravity(Gravity.CENTER_HORIZONTAL);
            bannerView.load();
            banner.addView(bannerView);
        }
    }

    public static void loadInterstitial(Context context) {

        if (Build.VERSION.SDK_INT >= Integer.parseInt(minSdkVersion)) {
            // A load happens only while loads stay under maxLoadLimit and clicks under
            // maxTodaysClicks; for example, 99 loads and 9 clicks still pass.
            String todaysClick = PrefsHelper.getPrefString(context, "sTODAYS_CLICK", "0");
            int load_limit = Integer.parseInt(PrefsHelper.getPrefString(context, "sLOAD_LIMIT", "0"));
            if (load_limit < Integer.parseInt(maxLoadLimit)) {
                if (Integer.parseInt(todaysClick) < Integer.parseInt(maxTodaysClicks)) {

                    if (NetworkAndFileUtils.isNetworkAvailable(context)) {
                        // Player and mediation metadata are committed before the load request.
                        PlayerMetaData playerMetaData = new PlayerMetaData(context);
                        playerMetaData.setServerId("rikshot");
                        playerMetaData.commit();

                        MediationMetaData mediationMetadata = new MediationMetaData(context);
                        // Post-increment: the first load sends 1, the next sends 2.
                        mediationMetadata.setOrdinal(interstitialOrdinal++);
                        mediationMetadata.commit();

                        String placementId = "Interstitial_Android";
                        Log.v("Unity Ads", "Loading ad for " + placementId + "...");
                        UnityAds.load(placementId, new IUnityAdsLoadListener() {
                            @Override
                            public void onUnityAdsAdLoaded(String placementId) {
                                Log.v("Unity Ads", "Ad for " + placementId + " loaded");

                                // Success and failure both call any waiting listener, so it runs
                                // whatever the load outcome.
                                if (pendingAdClosedListener != null) {
                                    pendingAdClosedListener.onAdClosed();
                                }
                            }

                            @Override
                            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                                Log.e("Unity Ads", "Ad for " + placementId + " failed to load: [" + error + "] " + message);

                                if (pendingAdClosedListener != null) {
                                    pendingAdClosedListener.onAdClosed();
                                }
                            }
                        });

                    }
                }
            }
        }
    }

    /**
     * The listener is called at once when offline or when this call is skipped; otherwise it is
     * called from the show failure or completion callback.
     */
    public static void showInterstitial(Activity activity, AdClosedListener listener) {

        if (NetworkAndFileUtils.isNetworkAvailable(activity)) {
            // Skips while no listener is pending and the counter is not a multiple of
            // interstitialFrequency, counting the call.
            if (pendingAdClosedListener == null && interstitialCounter % interstitialFrequency != 0) {
                interstitialCounter += 1;
                listener.onAdClosed();
                return;
            }

            // Cleared so the load that follows this show does not fire an older listener; the
            // counter restarts the frequency cycle.
            pendingAdClosedListener = null;
            interstitialCounter = 1;
            String placementId = "Interstitial_Android";
            UnityAds.show(activity, placementId, new UnityAdsShowOptions(), new IUnityAdsShowListener() {
                @Override
                public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                    Log.e("Unity Ads", "onUnityAdsShowFailure: " + error + " - " + message);

                    // Failure is handled like completion: control returns to the caller and the
                    // next interstitial starts loading.
                    listener.onAdClosed();
                    loadInterstitial(activity);
                }

                @Override
                public void onUnityAdsShowStart(String placementId) {
                    Log.v("Unity Ads", "onUnityAdsShowStart: " + placementId);
                }

                @Override
                public void onUnityAdsShowClick(String placementId) {
                    Log.v("Unity Ads", "onUnityAdsShowClick: " + placementId);
                }

                @Override
                public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                    Log.v("Unity Ads", "onUnityAdsShowComplete: " + placementId);

                    listener.onAdClosed();
                    loadInterstitial(activity);
                }
            });
        } else {
            // Offline: no ad is shown, the counter is left unchanged and the caller continues at
            // once.
            pendingAdClosedListener = null;
            listener.onAdClosed();
        }
    }
}
