// Stand-in for Google Mobile Ads' MediationInterstitialAdapter (play-services-ads 20+ is not
// served here). No mediation runs in this build.
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialAdapter {
}
