/*
 * Loads Google Mobile Ads interstitial and native ads and shows a cached interstitial.
 * loadInterstitialAd starts an asynchronous load, and its callback fills the static interstitialAd
 * slot. showInterstitialDelayed later takes that ad and clears the slot so it is shown at most
 * once. It then hands completion to AirQuality2 through a FullScreenListener, which requests the
 * next ad.
 */
package app.launch;

import android.app.Activity;
import android.os.Handler;
import android.preference.PreferenceManager;

import androidx.fragment.app.FragmentActivity;

import airquality.AirQuality2;

import com.torraria.forecast.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import us.google.android.ads.nativetemplates2.TemplateView2;

public abstract class AdsHelper {


    /**
     * The one shared cached ad, written by InterstitialLoadCallback and consumed by the show path.
     * Null means no ad is ready.
     */
    public static InterstitialAd interstitialAd = null;

    public static void showInterstitialDelayed(Activity activity, AirQuality2 airQuality) {
        // After one second, on the calling thread's Handler, the ad is shown if one is cached.
        // Otherwise onAdFinished is called directly, so the caller continues either way.
        new Handler().postDelayed(() -> { InterstitialAd ad = interstitialAd; if (ad != null) { interstitialAd = null; ad.setFullScreenContentCallback(new FullScreenListener(activity, airQuality)); ad.show(activity); } else { airQuality.onAdFinished(); } }, 1000L);
    }

    public static void loadNativeAd(TemplateView2 template, FragmentActivity activity) {
        PreferenceManager.getDefaultSharedPreferences(activity);

        // The ad unit id comes from a string resource, and NativeAdLoadedListener puts the ad into
        // the template once it loads.
        new AdLoader.Builder(activity, activity.getResources().getString(R.string.admob_native))
                .forNativeAd(
                        new NativeAdLoadedListener(template)
                )
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    public static void loadInterstitialAd(Activity activity) {
        PreferenceManager.getDefaultSharedPreferences(activity);
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(
                activity,
                activity.getResources().getString(R.string.admob_inter),
                adRequest,
                new InterstitialLoadCallback());
    }
}
