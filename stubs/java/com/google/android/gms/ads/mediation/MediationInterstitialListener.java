// Stand-in for Google Mobile Ads' MediationInterstitialListener (play-services-ads 20+ is not
// served here). No mediation runs in this build.
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialListener {
    void onAdOpened(MediationInterstitialAdapter adapter);

    void onAdClosed(MediationInterstitialAdapter adapter);
}
