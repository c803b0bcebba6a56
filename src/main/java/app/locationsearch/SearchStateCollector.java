/*
 * Flow collector with two modes, chosen at construction. Mode 0 receives the list of pending error
 * messages and shows only the first as a short Snackbar over the list screen. It then reports that
 * message to the view model through onMessageShown, so a later emission can bring the next one.
 * Any other mode receives a Boolean loading flag and uses it to drive the progress bar and whether
 * the list is enabled. Both modes return Unit without suspending.
 */
package app.locationsearch;

import android.view.View;

import app.callbacks.ActivitySnackbarCallback;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import com.google.android.material.snackbar.Snackbar;
import app.text2.Checks;
import app.ui.binding.ListScreenBinding;
import app.weather.refresh.ErrorCause;
import app.weather.refresh.ErrorMessage;
import app.weather.refresh.ErrorResId;

import com.torraria.forecast.activities.LocationSearchActivity;

import java.util.List;

public final class SearchStateCollector implements FlowCollector
{
    // 0: error messages, otherwise: loading state
    public final int mode;
    public final LocationSearchActivity activity;

    public SearchStateCollector(LocationSearchActivity activity, int mode)
    {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation)
    {
        Unit unit = Unit.INSTANCE;
        int i = this.mode;
        LocationSearchActivity activity = this.activity;
        switch (i) {
            case 0: {
                // firstOrNull gives null for an empty list, in which case nothing is shown or
                // reported.
                ErrorMessage errorMessage = (ErrorMessage) CollectionsKt.firstOrNull((List) obj);
                if (errorMessage != null) {
                    int i2 = LocationSearchActivity.STATIC_INIT;
                    activity.getClass();
                    if (errorMessage instanceof ErrorResId) {
                        ListScreenBinding listScreenBinding = activity.binding;
                        if (listScreenBinding != null) {
                            ErrorResId errorResId = (ErrorResId) errorMessage;
                            View view = listScreenBinding.getRoot();
                            // Duration -1 is Snackbar.LENGTH_SHORT. The text is resolved from the
                            // resource id through the root view's resources.
                            Snackbar messageBar = Snackbar.make(view, view.getResources().getText(errorResId.resId), -1);
                            messageBar.addCallback(new ActivitySnackbarCallback(activity));
                            messageBar.show();
                        } else {
                            Checks.throwUninitializedProperty("binding");
                            throw null;
                        }
                    } else if (errorMessage instanceof ErrorCause) {
                        ListScreenBinding binding2 = activity.binding;
                        if (binding2 != null) {
                            // The text is the exception's message, which Throwable allows to be
                            // null.
                            Snackbar messageBar2 = Snackbar.make(binding2.getRoot(), ((ErrorCause) errorMessage).cause.getMessage(), -1);
                            messageBar2.addCallback(new ActivitySnackbarCallback(activity));
                            messageBar2.show();
                        } else {
                            Checks.throwUninitializedProperty("binding");
                            throw null;
                        }
                    }
                    // Called for every non-null message, including one that is neither ErrorResId
                    // nor ErrorCause and so showed nothing; such a message is still marked as
                    // shown.
                    activity.getViewModel().onMessageShown(errorMessage);
                }
                return unit;
            }
            default: {
                // Unboxing throws if a null is emitted.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                ListScreenBinding binding = activity.binding;
                if (binding != null) {
                    // While loading, the bar animates indeterminately and the list is disabled;
                    // false restores both.
                    binding.progressBar.setIndeterminate(booleanValue);
                    ListScreenBinding binding2 = activity.binding;
                    if (binding2 != null) {
                        binding2.recyclerList.setEnabled(!booleanValue);
                        return unit;
                    }
                    Checks.throwUninitializedProperty("binding");
                    throw null;
                }
                Checks.throwUninitializedProperty("binding");
                throw null;
            }
        }
    }
}
