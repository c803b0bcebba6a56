/*
 * Keeps the locals, the resumed result and the resume label of a suspended addFavoriteLocation
 * call, and sends each resumption back into that method with itself as the continuation.
 */
package app.locationsearch2;

import android.content.Context;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspension state of ForecastSettingsFragment.addFavoriteLocation.
public final class ContextContinuation extends ContinuationImpl {
    public ForecastSettingsFragment viewModel;
    public Context context;
    public Object result;
    public int label;
    public final ForecastSettingsFragment owner;

    public ContextContinuation(ForecastSettingsFragment forecastSettingsFragment, Continuation continuation) {
        super(continuation);
        this.owner = forecastSettingsFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, the flag the standard Kotlin suspend-function pattern uses
        // to tell a resumption from a fresh call.
        this.label |= Integer.MIN_VALUE;
        int stable = ForecastSettingsFragment.$stable;
        return this.owner.addFavoriteLocation(this);
    }
}
