package util;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.squareup.moshi.Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import kotlinx.coroutines.flow.Flow;

/**
 * Static helpers: StateFlow registration for a binding's local field, and Moshi's parameterized
 * types for the generated JSON adapters.
 */
public final class BindingUtils {
    private BindingUtils() {
    }

    /** Observes flow in slot localFieldId of the binding while its lifecycle owner is started; null stops observing. */
    public static boolean updateRegistration(ViewDataBinding binding, int localFieldId, Flow<?> flow) {
        return ViewDataBindingKtx.updateStateFlowRegistration(binding, localFieldId, flow);
    }

    /** The type rawType&lt;typeArguments&gt;, e.g. List&lt;String&gt;. */
    public static ParameterizedType newParameterizedType(Type rawType, Type... typeArguments) {
        return Types.newParameterizedType(rawType, typeArguments);
    }
}
