/*
 * Base binding for the location search screen: a button, a circular progress indicator, the root
 * layout and the included search card's own binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class LocationSearchBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;
    public final MaterialButton button;
    public final CircularProgressIndicator progressIndicator;
    public final ConstraintLayout rootLayout;
    public final CardBaseBinding searchCard;

    public LocationSearchBaseBinding(Object obj, View view, MaterialButton button,
            CircularProgressIndicator progressIndicator, ConstraintLayout rootLayout, CardBaseBinding searchCard) {
        // Two local field slots: LocationSearchBinding uses slot 0 for the included card and slot
        // 1 for a StateFlow.
        super(obj, view, 2);
        this.button = button;
        this.progressIndicator = progressIndicator;
        this.rootLayout = rootLayout;
        this.searchCard = searchCard;
    }
}
