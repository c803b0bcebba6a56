// Stand-in for Google Mobile Ads' FullScreenContentCallback (play-services-ads 20+ is not served
// here). Never called by this stand-in, since no full-screen ad is ever shown.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
