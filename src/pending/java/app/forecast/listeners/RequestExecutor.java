package app.forecast.listeners;

import app.util.ColorMathUtils;
import buffers.TextBuffer;
import continuations.Continuation2;
import core.Unit;
import coroutines.CoroutineScope;
import functions.Lambda2;
import geo.Location2;
import json.BufferedJsonOutput;
import json.JsonOutput;
import location.ResultUtils;
import suspending.CoroutineBase;

/**
 * Serializes the request to JSON text. It returns null both when there is no request and when
 * writing fails, so callers cannot tell the two apart.
 */
public final class RequestExecutor extends CoroutineBase implements Lambda2
{
    public final Location2 request;

    public RequestExecutor(final Location2 request, final Continuation2 continuation2) {
        this.request = request;
        super(2, continuation2);
    }

    /**
     * Unlike the sibling listeners, this returns the result of invokeSuspend rather than Unit.
     */
    @Override
    public Object invoke(final Object o, final Object o1) {
        return ((RequestExecutor)this.create((CoroutineScope)o, (Continuation2)o1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(final Object o) {
        ResultUtils.throwOnFailure(o);
        if (this.request != null) {
            final TextBuffer buffer = new TextBuffer();
            final JsonOutput output = new BufferedJsonOutput(buffer);
            // Set before writing so it covers the whole request.
            output.lenient = true;
            try {
                this.request.writeTo(output);
            }
            catch (final Exception ex) {
                ColorMathUtils.logThrowable(6, ex);
                return null;
            }
            return buffer.readText();
        }
        return null;
    }

    @Override
    public Continuation2 create(final Object o, final Continuation2 continuation2) {
        return new RequestExecutor(this.request, continuation2);
    }
}
