/*
 * Continuation for BaseWidget.updateViews, with slots for a BaseWidget, Location2, Bundle,
 * RemoteViews and widget id beside the resumed value.
 */
package app.widget2;

import android.os.Bundle;
import android.widget.RemoteViews;

import kotlin.coroutines.Continuation;

import location.Location2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProgressContinuation extends ContinuationImpl {

	public Object result;

	public int flags;

	public BaseWidget chartValue;
	public Location2 location;
	public Bundle extras;
	public RemoteViews views;
	public int widgetId;
	public final BaseWidget owner;

	public ProgressContinuation(BaseWidget owner, Continuation continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object value) {
		result = value;
		// The literal 0x80000000 is the int Integer.MIN_VALUE, so this sets only the sign bit of
		// flags.
		flags |= 0x80000000;
		return owner.updateViews(0, null, null, null, this);
	}
}
