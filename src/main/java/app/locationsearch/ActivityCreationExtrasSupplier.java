/*
 * Kotlin zero-argument function object that returns the default view-model creation extras of the
 * activity it holds when invoked. invoke routes to creationExtras, and in both methods every
 * branch of the mode switch makes the same call, so any mode value yields the same result.
 */
package app.locationsearch;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class ActivityCreationExtrasSupplier extends Lambda implements Function0
{
    public final int mode;
    public final ComponentActivity activity;

    public ActivityCreationExtrasSupplier(ComponentActivity activity, int mode)
    {
        // Arity 0 matches the Function0 contract, since invoke takes no arguments.
        super(0);
        this.mode = mode;
        this.activity = activity;
    }

    public final CreationExtras creationExtras() {
        int mode = this.mode;
        ComponentActivity activity = this.activity;
        switch (mode) {
            case 0:
                return activity.getDefaultViewModelCreationExtras();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }

    @Override
    public final Object invoke()
    {
        switch (this.mode) {
            case 0:
                return creationExtras();
            default:
                return creationExtras();
        }
    }
}
