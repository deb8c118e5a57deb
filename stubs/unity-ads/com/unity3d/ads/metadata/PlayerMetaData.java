/* Stand-in for the Unity Ads SDK, which no registry serves: only what UnityAdsHelper calls. */
package com.unity3d.ads.metadata;

import android.content.Context;

public class PlayerMetaData {
    public PlayerMetaData(Context context) {
    }

    public void setServerId(String serverId) {
    }

    /**
     * Stores nothing, unlike the SDK's commit.
     */
    public void commit() {
    }
}
