package panels;

import android.view.View;

import com.google.android.material.snackbar.Snackbar.Callback;

import app.snackbar.Snackbar;

/**
 * A fragment's message panel: shows the fragment's snackbar messages at the bottom of its root
 * view.
 */
public class Panel {
    public final View root;

    public Panel(View root) {
        this.root = root;
    }

    /** Shows snackbar in the panel; callback (may be null) hears when it is shown and dismissed. */
    public void bind(Snackbar snackbar, Callback callback) {
        snackbar.show(root, callback);
    }
}
