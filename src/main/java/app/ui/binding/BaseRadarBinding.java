/*
 * Base binding for the radar layout; it holds no views of its own and observes no fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseRadarBinding extends ViewDataBinding {
    public BaseRadarBinding(Object obj, View view) {
        super(obj, view, 0);
    }
}
