/*
 * Continuation object for LocationHelper.refreshLocation. On resumption it stores the result and
 * calls that method again with itself. The two value fields and the two ObjectRef fields are left
 * for that method to read and write; this class never touches them.
 */
package app.location2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class LocationProviderRetryContinuation extends ContinuationImpl {
    public Object first;
    public ObjectRef firstLock;
    public Object result;
    public Object second;
    public ObjectRef secondLock;
    public int label;
    public final LocationHelper helper;

    public LocationProviderRetryContinuation(LocationHelper locationHelper, Continuation completion) {
        super(completion);
        this.helper = locationHelper;
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the state machine as being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.helper.refreshLocation(null, this);
    }
}
