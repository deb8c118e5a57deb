/* Stand-in for the Unity Ads SDK, which no registry serves: only what UnityAdsHelper calls. */
package com.unity3d.ads;

public class UnityAdsShowOptions {
}
