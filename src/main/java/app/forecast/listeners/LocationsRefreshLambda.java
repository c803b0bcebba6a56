/*
 * Coroutine body that asks the LocationsFragment's view model to refresh. create binds a fresh
 * copy of this object, holding the same fragment, to the given completion. invoke builds that copy
 * and runs its body once with Unit. invoke always returns Unit, whatever the body returns.
 */
package app.forecast.listeners;

import com.torraria.forecast.main.LocationsFragment;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import location.ResultUtils;
import kotlinx.coroutines.CoroutineScope;

public final class LocationsRefreshLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LocationsFragment fragment;

    public LocationsRefreshLambda(LocationsFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new LocationsRefreshLambda(fragment, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A new instance per call keeps the coroutine state of each launch separate, while every
        // instance shares the one fragment.
        LocationsRefreshLambda lambda = (LocationsRefreshLambda) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the incoming result carries a failure, it is rethrown here, so refresh runs only on a
        // normal start.
        ResultUtils.throwOnFailure($result);
        int i = LocationsFragment.DEFAULT_FLAGS;
        fragment.getViewModel().refresh();
        return Unit.INSTANCE;
    }
}
