/*
 * Resumable frame for Pill2x2Provider.buildSizedViews, keeping two untyped values, a Location2 and
 * a Bundle across suspension.
 */
package app.widget2;

import android.os.Bundle;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

import location.Location2;

public final class SiteBundleContinuation extends ContinuationImpl {
    public int label;
    public Object L$0;
    public Object L$1;
    public Location2 L$2;
    public Bundle L$3;
    public Object result;
    public final Pill2x2Provider this$0;

    public SiteBundleContinuation(Pill2x2Provider provider, Continuation completion) {
        super(completion);
        this.this$0 = provider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resume; buildSizedViews is then re-entered with this frame
        // as its continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.buildSizedViews(0, null, null, null, this);
    }
}
