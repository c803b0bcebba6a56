/*
 * A coroutine body that parses a location from JSON text and stores it in the static
 * LocationFetcher.lastGpsLocation. create builds a fresh instance that holds the same JSON string
 * and the given completion. invoke runs that instance's body right away and returns Unit without
 * checking for suspension, because invokeSuspend always returns Unit and never
 * COROUTINE_SUSPENDED.
 */
package app.session;

import location.Location2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LocationUpdateAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String json;

    public LocationUpdateAction(String str, Continuation completion) {
        super(2, completion);
        this.json = str;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new LocationUpdateAction(this.json, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        LocationUpdateAction action = (LocationUpdateAction) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows any failure carried by the resume value before parsing starts.
        ResultKt.throwOnFailure(result);
        okio.Buffer buffer = new okio.Buffer();
        buffer.writeUtf8(this.json);
        // The reader reads from the buffer that was just filled with the JSON text.
        com.squareup.moshi.JsonReader reader = com.squareup.moshi.JsonReader.of(buffer);
        Location2 previousLocation = LocationFetcher.lastGpsLocation;
        // Replace the cached location with the one parsed from the stored text
        Location2 location = new Location2();
        // If readJson throws, the exception leaves invokeSuspend and lastGpsLocation keeps its old
        // value, because the assignment below runs only after parsing succeeds.
        location.readJson(reader);
        LocationFetcher.lastGpsLocation = location;
        return Unit.INSTANCE;
    }
}
