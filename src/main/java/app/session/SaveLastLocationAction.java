/*
 * A coroutine body that writes LocationFetcher.lastGpsLocation as JSON into the fetcher's
 * preferences under "key_lastgpslocation". create binds the same fetcher to a new completion, and
 * invoke runs the body at once and returns Unit; the body always returns Unit and never suspends.
 * When no location is cached, or when serialization throws, null is stored under the key.
 */
package app.session;

import android.util.Log;
import android.content.SharedPreferences;
import app.util.ColorMathUtils;
import location.Location2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveLastLocationAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LocationFetcher fetcher;

    public SaveLastLocationAction(LocationFetcher locationFetcher, Continuation completion) {
        super(2, completion);
        this.fetcher = locationFetcher;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SaveLastLocationAction(this.fetcher, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        SaveLastLocationAction action = (SaveLastLocationAction) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows any failure carried by the resume value before anything is written.
        ResultKt.throwOnFailure(result);
        Location2 lastLocation = LocationFetcher.lastGpsLocation;
        // Serialized location, or null when nothing is cached or writing fails
        String json = null;
        if (lastLocation != null) {
            okio.Buffer buffer = new okio.Buffer();
            com.squareup.moshi.JsonWriter writer = com.squareup.moshi.JsonWriter.of(buffer);
            // Null properties are written as explicit JSON nulls instead of being left out.
            writer.setSerializeNulls(true);
            boolean written = true;
            try {
                lastLocation.writeJson(writer);
            } catch (Exception e) {
                // The failure is logged at error level, and json stays null, so a partly written
                // buffer is never stored.
                ColorMathUtils.logThrowable(Log.ERROR, e);
                written = false;
            }
            if (written) {
                // Reading the buffer drains the complete JSON text that writeJson produced.
                json = buffer.readUtf8();
            }
        }
        SharedPreferences sharedPreferences = this.fetcher.preferences;
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // On Android, putString with a null value removes the key, so an earlier location does not
        // remain after a failed or empty save.
        edit.putString("key_lastgpslocation", json);
        // apply commits in the background and does not block this coroutine.
        edit.apply();
        return Unit.INSTANCE;
    }
}
