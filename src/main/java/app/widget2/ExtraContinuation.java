/*
 * Continuation for BaseWidget.updateExtras, with fields for a widget, Location2, Bundle,
 * RemoteViews and id. Resuming stores the value and re-enters updateExtras.
 */
package app.widget2;

import android.os.Bundle;
import android.widget.RemoteViews;

import kotlin.coroutines.Continuation;

import location.Location2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExtraContinuation extends ContinuationImpl {
	public Object result;
	public int flags;
	public final BaseWidget owner;
	public BaseWidget widget;
	public Location2 location;
	public Bundle extras;
	public RemoteViews views;
	public int widgetId;

	public ExtraContinuation(BaseWidget owner, Continuation continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object value) {
		result = value;
		// The sign bit of flags is set before the call, and repeating the OR changes nothing:
		// 0x80000001 stays 0x80000001.
		flags |= Integer.MIN_VALUE;
		return owner.updateExtras(0, null, null, null, this);
	}
}
