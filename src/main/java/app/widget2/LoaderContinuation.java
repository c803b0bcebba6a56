/*
 * Continuation for BaseWidget.sendLoading that keeps a SyncContext. On resume it saves the value,
 * sets the sign bit of flags and re-enters sendLoading(null, this).
 */
package app.widget2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import weathersync.SyncContext;

public final class LoaderContinuation extends ContinuationImpl {

    public Object result;
    public final BaseWidget owner;
    public SyncContext context;
    public int flags;
    public LoaderContinuation(BaseWidget owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        this.result = data;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.sendLoading(null, this);
    }
}
