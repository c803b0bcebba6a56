/*
 * Resumable frame for Pill2x2Provider.createViews; the only saved value is a single RemoteViews.
 */
package app.widget2;

import android.widget.RemoteViews;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class SiteRemoteViewsContinuation extends ContinuationImpl {
    public RemoteViews L$0;
    public Object result;
    public int label;
    public final Pill2x2Provider this$0;

    public SiteRemoteViewsContinuation(Pill2x2Provider provider, Continuation completion) {
        super(completion);
        this.this$0 = provider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit distinguishes this resume from a fresh createViews call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.createViews(0, null, null, null, this);
    }
}
