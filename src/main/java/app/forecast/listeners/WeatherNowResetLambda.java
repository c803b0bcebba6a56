/*
 * Coroutine body that clears the progressBar field of WeatherNowFragment's Constraints helper and
 * then refreshes it. This undoes what WeatherNowGridLambda applied. invoke runs the body once and
 * always returns Unit.
 */
package app.forecast.listeners;

import app.storage.Constraints;

import com.torraria.forecast.main.WeatherNowFragment;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import location.ResultUtils;
import kotlinx.coroutines.CoroutineScope;

public final class WeatherNowResetLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WeatherNowFragment fragment;

    public WeatherNowResetLambda(WeatherNowFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new WeatherNowResetLambda(fragment, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        WeatherNowResetLambda lambda = (WeatherNowResetLambda) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the incoming result carries a failure, it is rethrown before any state changes.
        ResultUtils.throwOnFailure($result);
        Constraints constraints = fragment.constraintsHelper;
        // There is no visibility check here. When the helper was never created, for example
        // because the fragment was never visible when the grid lambda ran, the reset does nothing.
        if (constraints != null) {
            constraints.progressBar = null;
            constraints.refresh();
        }
        return Unit.INSTANCE;
    }
}
