/* Stand-in for the Unity Ads SDK, which no registry serves: only what UnityAdsHelper calls. */
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;

/** Initialising completes, a load reports the ad loaded and a show reports it completed, at once. */
public final class UnityAds {
    public enum UnityAdsInitializationError { INTERNAL_ERROR }
    public enum UnityAdsLoadError { NO_FILL }
    public enum UnityAdsShowError { NOT_READY }
    public enum UnityAdsShowCompletionState { COMPLETED }

    private static boolean initialized;

    private UnityAds() {
    }

    public static void setDebugMode(boolean debugMode) {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Completes at once, ignoring its arguments; the real SDK can fail.
     */
    public static void initialize(Context context, String gameId, boolean testMode, IUnityAdsInitializationListener listener) {
        initialized = true;
        listener.onInitializationComplete();
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        listener.onUnityAdsAdLoaded(placementId);
    }

    public static void show(Activity activity, String placementId, UnityAdsShowOptions options, IUnityAdsShowListener listener) {
        listener.onUnityAdsShowStart(placementId);
        listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
    }
}
