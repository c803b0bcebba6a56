/*
 * Receives the result of an asynchronous interstitial load. A loaded ad is stored in
 * AdsHelper.interstitialAd, and a failure clears that slot, so a later show falls back to calling
 * onAdFinished directly.
 */
package app.launch;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.d("load", "failed");
        // Clearing the slot drops any earlier ad still cached.
        AdsHelper.interstitialAd = null;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        Log.d("load", "done");
        AdsHelper.interstitialAd = interstitialAd;
    }
}
