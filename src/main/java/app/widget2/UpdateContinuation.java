/*
 * Continuation for BaseWidget.updateViews that carries a widget, RemoteViews, Location2 and widget
 * id next to the resumed value.
 */
package app.widget2;

import android.widget.RemoteViews;

import kotlin.coroutines.Continuation;

import location.Location2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateContinuation extends ContinuationImpl {

	public Object result;

	public int flags;


	public final BaseWidget owner;
	public BaseWidget widget;
	public RemoteViews views;
	public Location2 location;
	public int widgetId;

	public UpdateContinuation(BaseWidget owner, Continuation continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object value) {
		this.result = value;
		// 0x80000000 equals Integer.MIN_VALUE, so only the top bit of flags is set before
		// updateViews is called with nulls, 0 and this.
		flags |= 0x80000000;
		return owner.updateViews(0, null, null, null, this);
	}
}
