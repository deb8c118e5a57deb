/* Stand-in for the Unity Ads SDK, which no registry serves: only what UnityAdsHelper calls. */
package com.unity3d.ads.metadata;

import android.content.Context;

public class MediationMetaData {
    public MediationMetaData(Context context) {
    }

    public void setOrdinal(int ordinal) {
    }

    /**
     * Stores nothing, unlike the SDK's commit.
     */
    public void commit() {
    }
}
