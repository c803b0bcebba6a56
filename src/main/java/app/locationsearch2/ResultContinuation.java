/*
 * Holds the suspended state of LocationSettingsFragment.updateLocationState: a saved fragment and
 * context, the resume result and a state label. On resume it stores the result, sets the label's
 * sign bit and hands itself back to updateLocationState.
 */
package app.locationsearch2;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public LocationSettingsFragment fragment;
    public Context context;
    public Object result;
    public int label;
    public final LocationSettingsFragment owner;

    public ResultContinuation(LocationSettingsFragment owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return LocationSettingsFragment.updateLocationState(this.owner, this);
    }
}
