/*
 * A suspend lambda that attaches the held Snackbar and Callback to the host's panel. If the host
 * has an activity and is visible, it creates that panel through createPanel on first need and then
 * binds to it. It returns Unit and never suspends.
 */
package app.weather.callbacks;

import app.snackbar.Snackbar;
import androidx.fragment.app.FragmentActivity;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.google.android.material.snackbar.Snackbar.Callback;

import panels.Panel;

import location.ResultUtils;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ForecastLoadContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WeatherRepository host;
    public final Snackbar fragment;
    public final Callback scope;

    public ForecastLoadContinuation(WeatherRepository host, Snackbar fragment, Callback scope, Continuation continuation) {
        super(2, continuation);
        this.host = host;
        this.fragment = fragment;
        this.scope = scope;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The three captured references are carried unchanged into the new instance bound to the
        // given continuation.
        return new ForecastLoadContinuation(host, fragment, scope, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ForecastLoadContinuation continuation = (ForecastLoadContinuation) this.create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        FragmentActivity activity = this.host.getActivity();
        // A host with no activity, or one that is not visible, gets no panel and no bind, and the
        // run still ends normally.
        if (activity != null && this.host.isVisible()) {
            if (this.host.panel == null) {
                // Storing the panel on the host lets later runs reuse it rather than create
                // another.
                this.host.panel = this.host.createPanel(activity);
            }

            Panel panel = this.host.panel;
            // If createPanel left the field null, bind is skipped and the next run tries to create
            // the panel again.
            if (panel != null) {
                panel.bind(this.fragment, this.scope);
            }
        }

        return Unit.INSTANCE;
    }
}
