package app.forecast.listeners;

import com.torraria.forecast.main.LocationsFragment;

import continuations.Continuation2;
import core.Unit;
import coroutines.CoroutineBase;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import location.ResultUtils;
import scopes.CoroutineScope;

/**
 * Asks the locations view model to refresh each time it is invoked.
 */
public final class LocationsRefreshLambda extends CoroutineBase implements Function2 {
    public final LocationsFragment fragment;

    public LocationsRefreshLambda(LocationsFragment fragment, Continuation2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        return new LocationsRefreshLambda(fragment, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Runs the body immediately and always returns Unit, so the caller never sees a suspension
        // marker.
        LocationsRefreshLambda lambda = (LocationsRefreshLambda) create((CoroutineScope) p1, (Continuation2) p2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed prior result is rethrown here, so refresh is skipped.
        ResultUtils.throwOnFailure($result);
        int i = LocationsFragment.DEFAULT_FLAGS;
        fragment.getViewModel().refresh();
        return Unit.INSTANCE;
    }
}
