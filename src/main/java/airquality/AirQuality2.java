package airquality;

/**
 * The screen that shows an interstitial ad (AdsHelper.showInterstitialDelayed): told when the ad
 * is over (dismissed, failed to show, or none was loaded) so it can go on.
 */
public interface AirQuality2 {
    void onAdFinished();
}
