package app.weather;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.h1_2;

import app.text2.Checks;

public final class SavedStateViewModel extends ViewModel {

    public final h1_2 savedStateHandle;

    public SavedStateViewModel(h1_2 state) {
        // state must be non-null and is kept for the lifetime of this model.
        Checks.checkNotNullParameter(state, "state");
        this.savedStateHandle = state;
    }
}
