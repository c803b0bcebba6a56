/*
 * Suspend lambda that maps one HourlyForecast to a ConditionDetails. create stores the argument in
 * model, and invoke builds a fresh copy and runs its body at once, so each call works on its own
 * instance. The body never suspends and returns the new details object directly.
 */
package app.weather.ui;

import com.torraria.shared_resources.weatherdata.model.HourlyForecast;

public final class LocationStateLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object model;

    public LocationStateLambda(kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        LocationStateLambda lambda = new LocationStateLambda(continuation);
        lambda.model = obj;
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LocationStateLambda) create((HourlyForecast) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        HourlyForecast locationModel = (HourlyForecast) this.model;
        return new ConditionDetails(locationModel);
    }
}
