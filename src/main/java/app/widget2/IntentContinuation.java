/*
 * Continuation for BaseWidget.handleIntent that holds a widget, Location2 and Intent. Resuming
 * stores the value, sets the sign bit of flags and calls handleIntent(null, this).
 */
package app.widget2;

import android.content.Intent;

import kotlin.coroutines.Continuation;

import location.Location2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IntentContinuation extends ContinuationImpl {

	public int flags;
	public BaseWidget instance;
	public Location2 location;
	public Intent intent;
	public Object result;
	public final BaseWidget widget;

	public IntentContinuation(BaseWidget widget, Continuation continuation) {
		super(continuation);
		this.widget = widget;
	}

	@Override
	public final Object invokeSuspend(Object value) {
		this.result = value;
		flags |= Integer.MIN_VALUE;
		// Unless this returns the suspended marker, ContinuationImpl passes the result on to the
		// completion given to the constructor.
		return this.widget.handleIntent(null, this);
	}
}
