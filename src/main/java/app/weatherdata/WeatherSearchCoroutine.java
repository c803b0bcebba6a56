/*
 * A coroutine body that stores a Location2 but, when run, only rethrows a failed resume value and
 * then returns null, without suspending or reading the location.
 */
package app.weatherdata;

import location.Location2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

public final class WeatherSearchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Location2 location;

    public WeatherSearchCoroutine(Location2 location2, Continuation continuation) {
        super(2, continuation);
        this.location = location2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new WeatherSearchCoroutine(this.location, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create makes a fresh instance per call bound to the given continuation, so launches
        // never share an object; the first argument is cast to CoroutineScope but not otherwise
        // used.
        return ((WeatherSearchCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return null;
    }
}
