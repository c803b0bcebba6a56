/*
 * Holds the fragment, the resumed result and the resume label for a suspended loadLocationDetails
 * call, and resumes by calling the static loadLocationDetails with its owner.
 */
package app.locationsearch2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspension state of ForecastSettingsFragment.loadLocationDetails.
public final class ViewModelStateContinuation extends ContinuationImpl {
    public ForecastSettingsFragment viewModel;
    public Object result;
    public int label;
    public final ForecastSettingsFragment owner;

    public ViewModelStateContinuation(ForecastSettingsFragment forecastSettingsFragment, Continuation continuation) {
        super(continuation);
        this.owner = forecastSettingsFragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this call as a resumption rather than a fresh start.
        this.label |= Integer.MIN_VALUE;
        return ForecastSettingsFragment.loadLocationDetails(this.owner, this);
    }
}
