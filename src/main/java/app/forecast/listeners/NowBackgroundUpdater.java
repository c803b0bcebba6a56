/*
 * Applies each image credit to the now fragment. It sets the background image from the credit's
 * URL, or from null when there is no credit, and then sets the forecast grid background's alpha.
 * With a credit the alpha is 217 of 255, so the grid is partly transparent over the image. Without
 * a credit it is fully opaque at 255.
 */
package app.forecast.listeners;

import android.graphics.drawable.Drawable;

import app.text2.Checks;
import app.ui.binding.MainActivityBinding;
import app.weather.view.ImageCredit;
import com.torraria.forecast.main.WeatherNowFragment;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import location.ResultUtils;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class NowBackgroundUpdater extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final WeatherNowFragment fragment;
    /**
     * Holds the ImageCredit set by create; null is allowed and selects the opaque branch.
     */
    public Object value;

    public NowBackgroundUpdater(final WeatherNowFragment fragment, final Continuation continuation2) {
        super(2, continuation2);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(final Object o, final Object o1) {
        final NowBackgroundUpdater nowBackgroundUpdater = (NowBackgroundUpdater)this.create((ImageCredit)o, (Continuation)o1);
        final Unit unit = Unit.INSTANCE;
        nowBackgroundUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(final Object o) {
        ResultUtils.throwOnFailure(o);
        final ImageCredit imageCredit = (ImageCredit)this.value;
        String imageUrl;
        if (imageCredit != null) {
            imageUrl = imageCredit.imageUrl;
        }
        else {
            imageUrl = null;
        }
        final WeatherNowFragment fragment = this.fragment;
        // This runs before either binding check, so the background image is set even when a
        // missing binding makes the call throw afterwards.
        WeatherNowFragment.setBackgroundImage(fragment, imageUrl, false, false, 6);
        if (imageCredit != null) {
            final MainActivityBinding binding = fragment.binding;
            if (binding == null) {
                Checks.throwNotInitialized("binding");
                throw null;
            }
            final Drawable background = binding.forecastGrid.getBackground();
            // A grid with no background drawable is left as it is, and no alpha is applied.
            if (background != null) {
                background.setAlpha(217);
            }
        }
        else {
            final MainActivityBinding binding2 = fragment.binding;
            if (binding2 == null) {
                Checks.throwNotInitialized("binding");
                throw null;
            }
            final Drawable background2 = binding2.forecastGrid.getBackground();
            if (background2 != null) {
                // Setting 255 explicitly restores full opacity after an earlier credit had lowered
                // it to 217.
                background2.setAlpha(255);
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public Continuation create(final Object value, final Continuation continuation2) {
        final NowBackgroundUpdater nowBackgroundUpdater = new NowBackgroundUpdater(this.fragment, continuation2);
        nowBackgroundUpdater.value = value;
        return nowBackgroundUpdater;
    }
}
