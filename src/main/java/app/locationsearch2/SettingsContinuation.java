/*
 * Holds the suspended state of ForecastSettingsFragment.updateForecastState: an ObjectRef, the
 * resume result and a state label. On resume it stores the result, sets the label's sign bit and
 * passes itself back to updateForecastState.
 */
package app.locationsearch2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class SettingsContinuation extends ContinuationImpl {
    public ObjectRef ref;
    public Object result;
    public int label;
    public final ForecastSettingsFragment fragment;

    public SettingsContinuation(ForecastSettingsFragment fragment, Continuation continuation) {
        super(continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.fragment.updateForecastState(this);
    }
}
