/*
 * Continuation object for the suspending LocationHelper.fetchCurrentLocation. When the awaited
 * value arrives, it records that value and calls the method again with itself, so the helper can
 * continue with the saved label and result.
 */
package app.location2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LocationProviderContinuation extends ContinuationImpl {
    public LocationHelper provider;
    public Object result;
    public final LocationHelper helper;
    public int label;

    public LocationProviderContinuation(LocationHelper locationHelper, Continuation completion) {
        super(completion);
        this.helper = locationHelper;
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the state machine as being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.helper.fetchCurrentLocation(this);
    }
}
