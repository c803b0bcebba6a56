/*
 * Handles a loaded native ad by revealing the bound template view and passing the ad into it.
 */
package app.launch;

import android.view.View;
import android.util.Log;

import com.google.android.gms.ads.nativead.NativeAd;

import us.google.android.ads.nativetemplates2.TemplateView2;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final TemplateView2 templateView;

    public NativeAdLoadedListener(TemplateView2 templateView) {
        this.templateView = templateView;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        TemplateView2 template = this.templateView;
        // The template becomes visible only when an ad loads. If no ad loads, its visibility is
        // left unchanged.
        template.setVisibility(View.VISIBLE);
        Log.d("ads", "load");
        template.setNativeAd(nativeAd);
    }
}
