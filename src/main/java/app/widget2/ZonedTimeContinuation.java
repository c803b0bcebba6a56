/*
 * Resumable frame for TomorrowWidget.updatePrecipitation. Its saved values include a
 * ZonedDateTime, an Enum, a RemoteViews, a float, two ints and three untyped objects.
 */
package app.widget2;

import android.widget.RemoteViews;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

import java.time.ZonedDateTime;

public final class ZonedTimeContinuation extends ContinuationImpl {
    public Object L$4;
    public ZonedDateTime L$5;
    public float F$0;
    public int I$0;
    public int I$1;
    public Object result;
    public int label;
    public TomorrowWidget L$0;
    public RemoteViews L$1;
    public Object L$2;
    public Object L$3;
    public Enum L$6;
    public final TomorrowWidget this$0;

    public ZonedTimeContinuation(TomorrowWidget tomorrowWidget, Continuation completion) {
        super(completion);
        this.this$0 = tomorrowWidget;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resume; updatePrecipitation is then re-entered through its
        // nine-argument form, with this frame passed last.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updatePrecipitation(null, null, null, null, null, 0.0f, 0, 0, this);
    }
}
