/*
 * Continuation for MaterialWidget4x4Provider.updateViews. It stores the resumed value, sets the
 * sign bit of flags and re-enters updateViews with itself, passing 0 or null for the other
 * arguments.
 */
package app.widget2;

import android.os.Bundle;
import android.widget.RemoteViews;

import kotlin.coroutines.Continuation;

import location.Location2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ImageContinuation1 extends ContinuationImpl {
	public Object result;

	public int flags;

	public ImageContinuation1(MaterialWidget4x4Provider owner,
			Continuation continuation) {
		super(continuation);
		this.owner = owner;
	}

	/**
	 * Fixed by the constructor, while owner0 is a separate mutable field of the same type.
	 */
	public final MaterialWidget4x4Provider owner;
	public MaterialWidget4x4Provider owner0;
	public Location2 location;
	public Bundle extras;
	public RemoteViews views;
	public int widgetId;

	@Override
	public final Object invokeSuspend(Object value) {
		this.result = value;
		this.flags |= Integer.MIN_VALUE;
		return this.owner.updateViews(0, null, null, null, this);
	}

}
