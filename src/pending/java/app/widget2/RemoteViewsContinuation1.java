/*
 * Continuation for LocationsWidget.getViewAt. It has int slots named position, offset and total,
 * plus a widget, Bundle, Collection and two ArrayLists, with index as its flag word.
 */
package app.widget2;

import android.os.Bundle;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RemoteViewsContinuation1 extends ContinuationImpl {
	public int position;
	public int offset;
	public int total;
	public Object result;
	public int index;
	public LocationsWidget widget;
	public Bundle extras;
	public Collection items;
	public ArrayList firstList;
	public ArrayList secondList;
	public final LocationsWidget owner;

	public RemoteViewsContinuation1(LocationsWidget owner,
			Continuation continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object value) {
		this.result = value;
		// Sets index's sign bit (4 becomes 0x80000004) before getViewAt(0, null, this) is
		// re-entered.
		this.index = (0x80000000 | this.index);
		return this.owner.getViewAt(0, null, this);
	}
}
