// Stand-in for Google Mobile Ads' NativeAd (play-services-ads 20+ is not served here). No native
// ad is ever served, so no instance is ever made.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
