/*
 * Continuation whose resumption calls the companion's execute with null as the first argument and
 * this object as the continuation.
 */
package app.weather.work;

public final class CleanupContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public CleanupContinuation(app.sync.Companion companionObject, kotlin.coroutines.Continuation completion) {
        super(completion);
        owner = companionObject;
    }

    public Object result;

    public int label;

    public final app.sync.Companion owner;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE sets the sign bit and leaves the lower label bits intact.
        this.label = this.label | Integer.MIN_VALUE;
        return owner.execute(null, this);
    }
}
