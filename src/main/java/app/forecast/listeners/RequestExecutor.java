/*
 * Serializes the given location to JSON text and returns that string as the coroutine's result.
 * The text is written through a lenient Moshi writer into an Okio buffer, then read out as UTF-8.
 * A null location gives null, and so does any exception thrown by writeJson, which is logged at
 * error level first.
 */
package app.forecast.listeners;

import android.util.Log;
import app.util.ColorMathUtils;
import okio.Buffer;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import location.Location2;
import com.squareup.moshi.JsonWriter;
import location.ResultUtils;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class RequestExecutor extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final Location2 request;

    public RequestExecutor(final Location2 request, final Continuation continuation2) {
        super(2, continuation2);
        this.request = request;
    }

    @Override
    public Object invoke(final Object o, final Object o1) {
        // Unlike the other blocks in this package, invoke returns what invokeSuspend returns, so
        // the caller receives the JSON string or null.
        return ((RequestExecutor)this.create((CoroutineScope)o, (Continuation)o1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(final Object o) {
        ResultUtils.throwOnFailure(o);
        if (this.request != null) {
            final Buffer buffer = new Buffer();
            final com.squareup.moshi.JsonWriter output = JsonWriter.of(buffer);
            // Lenient mode lets the writer emit values that strict JSON forbids, such as NaN or
            // infinite numbers.
            output.setLenient(true);
            try {
                this.request.writeJson(output);
            }
            catch (final Exception ex) {
                // Any exception from writeJson is logged at error level and turns into a null
                // result instead of propagating.
                ColorMathUtils.logThrowable(Log.ERROR, ex);
                return null;
            }
            // readUtf8 consumes everything the writer put in the buffer and returns it as one
            // string.
            return buffer.readUtf8();
        }
        return null;
    }

    @Override
    public Continuation create(final Object o, final Continuation continuation2) {
        // The new instance keeps the same location, and the scope argument is dropped.
        return new RequestExecutor(this.request, continuation2);
    }
}
