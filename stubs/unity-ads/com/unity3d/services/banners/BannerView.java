/* Stand-in for the Unity Ads SDK, which no registry serves: only what UnityAdsHelper calls. */
package com.unity3d.services.banners;

import android.app.Activity;
import android.widget.RelativeLayout;

/** An empty view that reports itself loaded. */
public class BannerView extends RelativeLayout {
    public interface IListener {
        void onBannerLoaded(BannerView bannerView);

        void onBannerClick(BannerView bannerView);

        void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo);

        void onBannerLeftApplication(BannerView bannerView);

        void onBannerShown(BannerView bannerView);
    }

    private final String placementId;
    private IListener listener;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    public String getPlacementId() {
        return placementId;
    }

    /**
     * Reports loaded at once, unlike the SDK, which loads asynchronously and may fail.
     */
    public void load() {
        if (listener != null) {
            listener.onBannerLoaded(this);
        }
    }
}
