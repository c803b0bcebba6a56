/*
 * Resumable frame for TomorrowWidget.buildWidgetViews: the typed public fields, among them an
 * ObjectRef, a Parcelable and a RemoteViews, keep that method's values while it is suspended.
 */
package app.widget2;

import android.os.Parcelable;
import android.widget.RemoteViews;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Ref.ObjectRef;

public final class AlertHourlyContinuation extends ContinuationImpl {
    public ObjectRef L$5;
    public int I$0;
    public int I$1;
    public float F$0;
    public Object result;
    public int label;
    public TomorrowWidget L$0;
    public Object L$1;
    public Object L$2;
    public Parcelable L$3;
    public RemoteViews L$4;
    public final TomorrowWidget this$0;

    public AlertHourlyContinuation(TomorrowWidget tomorrowWidget, Continuation completion) {
        super(completion);
        this.this$0 = tomorrowWidget;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stores the value delivered on resume for buildWidgetViews to read.
        this.result = result;
        // Setting the sign bit tells the re-entered method that this is a resume, not a fresh
        // call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.buildWidgetViews(0, null, null, null, this);
    }
}
