/*
 * Continuation for BaseWidget.provideRemoteView that carries a widget id and RemoteViews. Resuming
 * saves the value, sets the sign bit of flags and calls provideRemoteView(null, null, this).
 */
package app.widget2;

import android.widget.RemoteViews;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ViewsContinuation extends ContinuationImpl {

	public Object result;
	public final BaseWidget owner;
	public int widgetId;
	public RemoteViews views;
	public int flags;

	public ViewsContinuation(BaseWidget owner, Continuation continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object value) {
		this.result = value;
		flags |= Integer.MIN_VALUE;
		return this.owner.provideRemoteView(null, null, this);
	}
}
