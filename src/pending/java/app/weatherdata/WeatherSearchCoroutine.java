package app.weatherdata;

import app.location.Location2;

import base.Unit;
import continuations.Continuation2;
import coroutinebase.CoroutineBase;
import coroutinestate.CoroutineState;
import functions.BinaryFunction;
import results.ResultChecks;
import scope.CoroutineScope;

/**
 * Two-argument coroutine holding a location; create copies that location into each new instance.
 */
public final class WeatherSearchCoroutine extends CoroutineBase implements BinaryFunction {

    public final Location2 location;

    public WeatherSearchCoroutine(Location2 location2, Continuation2 continuation) {
        super(2, continuation);
        this.location = location2;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new WeatherSearchCoroutine(this.location, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((WeatherSearchCoroutine) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Rethrows a failure passed in on resume; otherwise it completes at once with a null result.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineState state = CoroutineState.COROUTINE_SUSPENDED;
        ResultChecks.throwOnFailure(obj);
        return null;
    }
}
