/*
 * A coroutine block that receives each two-pane state for the air-quality fragment. It sets the
 * fragment's single-pane flag and shows or hides the header root to match. invoke creates a fresh
 * instance through create that holds the state in value, then runs invokeSuspend on that instance
 * directly.
 */
package app.forecast.listeners;

import android.view.View;
import app.text2.Checks;
import app.weather.TwoPaneState;
import com.torraria.forecast.main.WeatherAQIFragment;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import location.ResultUtils;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class AqiHeaderVisibility extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final WeatherAQIFragment fragment;
    /**
     * Holds the TwoPaneState set by create. An instance built only by the constructor has null
     * here, and invokeSuspend would then fail on the field access.
     */
    public Object value;

    public AqiHeaderVisibility(final WeatherAQIFragment fragment, final Continuation continuation2) {
        super(2, continuation2);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(final Object o, final Object o1) {
        final AqiHeaderVisibility aqiHeaderVisibility = (AqiHeaderVisibility)this.create((TwoPaneState)o, (Continuation)o1);
        final Unit unit = Unit.INSTANCE;
        // invokeSuspend runs synchronously and its result is discarded, so invoke always returns
        // Unit.
        aqiHeaderVisibility.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(final Object o) {
        ResultUtils.throwOnFailure(o);
        final TwoPaneState twoPaneState = (TwoPaneState)this.value;
        final WeatherAQIFragment fragment = this.fragment;
        // Side by side means not single pane. The header is shown (VISIBLE) only in the
        // single-pane layout and is GONE otherwise.
        fragment.setSinglePane(!twoPaneState.isSideBySide);
        final androidx.databinding.ViewDataBinding header = fragment.headerBinding;
        // setSinglePane has already run, so a missing header binding leaves the new pane flag in
        // place before the throw.
        if (header == null) {
            Checks.throwNotInitialized("headerBinding");
            throw null;
        }
        header.getRoot().setVisibility(!twoPaneState.isSideBySide ? View.VISIBLE : View.GONE);
        return Unit.INSTANCE;
    }

    @Override
    public Continuation create(final Object value, final Continuation continuation2) {
        // Each emission gets its own instance that shares the fragment, so states from separate
        // emissions never overwrite each other's value.
        final AqiHeaderVisibility aqiHeaderVisibility = new AqiHeaderVisibility(this.fragment, continuation2);
        aqiHeaderVisibility.value = value;
        return aqiHeaderVisibility;
    }
}
