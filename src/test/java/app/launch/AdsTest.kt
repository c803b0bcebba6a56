package app.launch

import android.view.View
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import us.google.android.ads.nativetemplates2.TemplateView2

/** O1: no ad is served here ("no fill"): no interstitial is kept, the native template stays hidden, and the screen waiting for the ad goes on. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    @Test
    fun withoutAdsTheScreenGoesOn() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val template = TemplateView2(activity).apply { visibility = View.GONE }
        AdsHelper.loadNativeAd(template, activity)
        AdsHelper.loadInterstitialAd(activity)
        var finished = false
        AdsHelper.showInterstitialDelayed(activity) { finished = true }
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        assertNull(AdsHelper.interstitialAd)
        assertEquals(View.GONE, template.visibility)
        assertTrue(finished)
    }
}
