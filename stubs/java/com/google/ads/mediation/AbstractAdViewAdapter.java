// Stand-in for Google Mobile Ads' AbstractAdViewAdapter (play-services-ads 20+ is not served
// here). No mediation runs in this build.
package com.google.ads.mediation;

import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;

public abstract class AbstractAdViewAdapter implements MediationInterstitialAdapter {
}
