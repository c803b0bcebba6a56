package app.forecast.listeners;

import app.storage.Constraints;

import com.torraria.forecast.main.WeatherNowFragment;

import continuations.Continuation2;
import core.Unit;
import coroutines.CoroutineBase;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import location.ResultUtils;
import scopes.CoroutineScope;

/**
 * Clears the progress source set by WeatherNowGridLambda and refreshes the grid.
 */
public final class WeatherNowResetLambda extends CoroutineBase implements Function2 {
    public final WeatherNowFragment fragment;

    public WeatherNowResetLambda(WeatherNowFragment fragment, Continuation2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        return new WeatherNowResetLambda(fragment, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Runs the body at once and always returns Unit.
        WeatherNowResetLambda lambda = (WeatherNowResetLambda) create((CoroutineScope) p1, (Continuation2) p2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure($result);
        Constraints constraints = fragment.constraintsHelper;
        // Nothing happens until the grid lambda has created the helper; unlike that lambda, this
        // one does not check visibility.
        if (constraints != null) {
            constraints.progressBar = null;
            constraints.refresh();
        }
        return Unit.INSTANCE;
    }
}
