/* Stand-in for the Unity Ads SDK, which no registry serves: only what UnityAdsHelper calls. */
package com.unity3d.services.banners;

public class UnityBannerSize {
    /**
     * Discards width and height, which the SDK class keeps.
     */
    public UnityBannerSize(int width, int height) {
    }
}
