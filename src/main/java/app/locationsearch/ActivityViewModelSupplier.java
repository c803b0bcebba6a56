/*
 * Zero-argument function object that returns either the default view-model provider factory or the
 * view-model store of the held activity, chosen by mode when invoke runs. Each value is read from
 * the activity at call time and is not cached here.
 */
package app.locationsearch;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ActivityViewModelSupplier extends Lambda implements Function0
{
    // 0 and 2: default view model factory, otherwise: view model store
    public final int mode;
    public final ComponentActivity activity;

    public ActivityViewModelSupplier(ComponentActivity activity, int mode)
    {
        // Arity 0 matches the Function0 contract, since invoke takes no arguments.
        super(0);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke()
    {
        ComponentActivity componentActivity = this.activity;
        int i = this.mode;
        // Only the outer switch decides the result, because each inner switch makes the same call
        // on every branch. For example, mode 3 reaches default and returns the view model store,
        // while mode 2 returns the factory.
        switch (i) {
            case 0:
                switch (i) {
                    case 0:
                        return componentActivity.getDefaultViewModelProviderFactory();
                    default:
                        return componentActivity.getDefaultViewModelProviderFactory();
                }
            case 1:
                switch (i) {
                    case 1:
                        return componentActivity.getViewModelStore();
                    default:
                        return componentActivity.getViewModelStore();
                }
            case 2:
                switch (i) {
                    case 0:
                        return componentActivity.getDefaultViewModelProviderFactory();
                    default:
                        return componentActivity.getDefaultViewModelProviderFactory();
                }
            default:
                switch (i) {
                    case 1:
                        return componentActivity.getViewModelStore();
                    default:
                        return componentActivity.getViewModelStore();
                }
        }
    }
}
