package bindings;

import androidx.core.graphics.ColorUtils;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import kotlinx.coroutines.flow.Flow;

/**
 * Static helpers the data-binding classes and the widgets call: StateFlow registration for a
 * binding's local field, and the dark-background test for a widget's themed context.
 */
public final class BindingUtils {
    private BindingUtils() {
    }

    /** Observes flow in slot localFieldId of the binding while its lifecycle owner is started; null stops observing. */
    public static boolean updateRegistration(ViewDataBinding binding, int localFieldId, Flow<?> flow) {
        return ViewDataBindingKtx.updateStateFlowRegistration(binding, localFieldId, flow);
    }

    /** The same registration as {@link #updateRegistration}. */
    public static boolean G0(ViewDataBinding binding, int localFieldId, Flow<?> flow) {
        return updateRegistration(binding, localFieldId, flow);
    }

    /** Whether a widget on this background colour takes the dark theme (luminance below one half). */
    public static boolean themeFor(int backgroundColor) {
        return ColorUtils.calculateLuminance(backgroundColor) < 0.5;
    }
}
