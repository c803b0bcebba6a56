/*
 * View model that only holds the SavedStateHandle it is given, passing the handle to
 * Checks.checkNotNullParameter first.
 */
package app.weather;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.SavedStateHandle;

import app.text2.Checks;

public final class SavedStateViewModel extends ViewModel {

    public final SavedStateHandle savedStateHandle;

    public SavedStateViewModel(SavedStateHandle state) {
        Checks.checkNotNullParameter(state, "state");
        this.savedStateHandle = state;
    }
}
