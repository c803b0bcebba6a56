package app.binding;

import androidx.core.graphics.ColorUtils;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import kotlinx.coroutines.flow.Flow;

/**
 * Static helpers the data-binding classes, the hourly items and the widgets call: StateFlow
 * registration for a binding's local field, the wind compass text, and the dark-background test.
 */
public final class BindingUtils {
    private static final String[] COMPASS_POINTS = {"N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE",
            "S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW"};

    private BindingUtils() {
    }

    /** Observes flow in slot localFieldId of the binding while its lifecycle owner is started; null stops observing. */
    public static boolean updateRegistration(ViewDataBinding binding, int localFieldId, Flow<?> flow) {
        return ViewDataBindingKtx.updateStateFlowRegistration(binding, localFieldId, flow);
    }

    /**
     * The 16-point compass text for a wind direction in degrees: 0 gives "N", 100 gives "E", 350
     * gives "N". A null direction gives an empty string.
     */
    public static String compassDirection(Integer degrees) {
        if (degrees == null) {
            return "";
        }
        int bearing = ((degrees % 360) + 360) % 360;
        return COMPASS_POINTS[(int) Math.round(bearing / 22.5) % 16];
    }

    /** Whether this colour is dark (luminance below one half), so text on it takes the dark theme. */
    public static boolean isDarkColor(int color) {
        return ColorUtils.calculateLuminance(color) < 0.5;
    }
}
