/*
 * A full-screen ad callback with two modes chosen by type. Type 0 ties an interstitial to
 * AirQuality2 and an Activity. Type 1 relays dismissal and opening to a mediation listener for an
 * AbstractAdViewAdapter. In type 0, both dismissal and failure to show call onAdFinished and then
 * request the next interstitial, so the flow continues and the cache refills whether or not the ad
 * appeared.
 */
package app.launch;

import android.app.Activity;
import android.util.Log;

import airquality.AirQuality2;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

public final class FullScreenListener extends FullScreenContentCallback {
    /**
     * owner and target hold different types in each mode, and each method's casts rely on type to
     * pick the right pair.
     */
    public final Object owner;
    public final Object target;
    public final int type;

    public FullScreenListener(AbstractAdViewAdapter abstractAdViewAdapter, MediationInterstitialListener mediationInterstitialListener) {
        type = 1;
        this.owner = abstractAdViewAdapter;
        this.target = mediationInterstitialListener;
    }

    public FullScreenListener(Activity activity, AirQuality2 controller) {
        type = 0;
        this.owner = controller;
        this.target = activity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (type) {
            case 0:
                super.onAdDismissedFullScreenContent();
                AirQuality2 airQuality2 = (AirQuality2) this.owner;
                airQuality2.onAdFinished();
                Activity activity = (Activity) this.target;
                // The next ad is loaded here because AdsHelper cleared its cached ad before
                // showing this one.
                AdsHelper.loadInterstitialAd(activity);
                return;
            default:
                ((MediationInterstitialListener) this.target).onAdClosed((AbstractAdViewAdapter) this.owner);
                return;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (type) {
            case 0:
                super.onAdFailedToShowFullScreenContent(adError);
                Log.d("shiw", "failed");
                AirQuality2 airQuality2 = (AirQuality2) this.owner;
                airQuality2.onAdFinished();
                Activity activity = (Activity) this.target;
                AdsHelper.loadInterstitialAd(activity);
                return;
            default:
                // Mediation mode does not relay show failures to its listener.
                super.onAdFailedToShowFullScreenContent(adError);
                return;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        switch (type) {
            // Only mediation mode forwards the opening event. Type 0 runs just the base behavior.
            case 1:
                ((MediationInterstitialListener) this.target).onAdOpened((AbstractAdViewAdapter) this.owner);
                return;
            default:
                super.onAdShowedFullScreenContent();
                return;
        }
    }
}
