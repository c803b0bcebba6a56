/*
 * Continuation for BaseWidget.updateContent, carrying a widget, Location2, Bundle and id; here the
 * flag word is named count.
 */
package app.widget2;

import android.os.Bundle;

import kotlin.coroutines.Continuation;

import location.Location2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MetaContinuation extends ContinuationImpl {
	public Object result;
	public int count;
	public final BaseWidget owner;
	public BaseWidget widget;
	public Location2 location;
	public Bundle extras;
	public int widgetId;

	public MetaContinuation(BaseWidget owner, Continuation continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object value) {
		this.result = value;
		// Integer.MIN_VALUE is ORed into count, so 2 becomes -2147483646, before updateContent
		// runs again.
		count |= Integer.MIN_VALUE;
		return owner.updateContent(0, null, null, null, this);
	}
}
