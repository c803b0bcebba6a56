/*
 * Continuation for Widget4x2Renderer.updateContent, holding a second renderer reference, a
 * Location2, a Bundle and a widget id, with count serving as the flag word.
 */
package app.widget2;

import android.os.Bundle;

import kotlin.coroutines.Continuation;

import location.Location2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TitleContinuation extends ContinuationImpl {
	public Object result;
	public int count;
	public final Widget4x2Renderer owner;
	public Widget4x2Renderer owner0;
	public Location2 location;
	public Bundle extras;
	public int widgetId;

	public TitleContinuation(Widget4x2Renderer owner, Continuation continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object value) {
		this.result = value;
		// Re-enters updateContent with this object after setting count's sign bit, and passes its
		// return value straight back.
		this.count |= Integer.MIN_VALUE;
		return this.owner.updateContent(0, null, null, null, this);
	}
}
