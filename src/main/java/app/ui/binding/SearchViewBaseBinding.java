/*
 * Base binding for the search bar: the root layout, back and close buttons and the text input,
 * with the close button exposed under a second name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SearchViewBaseBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView backButton;
    public final AppCompatImageView closeButton;
    /** The close button, under the name the text watcher uses. */
    public final AppCompatImageView searchCloseButton;
    public final EditText searchInput;

    public SearchViewBaseBinding(Object obj, View view, ConstraintLayout rootLayout,
            AppCompatImageView backButton, AppCompatImageView closeButton, EditText searchInput) {
        // No local fields are observed, so nothing here reacts to field changes.
        super(obj, view, 0);
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.searchCloseButton = closeButton;
        this.searchInput = searchInput;
    }
}
