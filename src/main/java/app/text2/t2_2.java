package app.text2;

import android.content.Context;
import android.util.TypedValue;

import java.util.Objects;

/**
 * Small static checks and conversions the adapters, the paging code and the chart views call: a
 * null check on a parameter, null-safe equality, and dp to pixels.
 */
public final class t2_2 {
    private t2_2() {
    }

    /** Throws NullPointerException naming the parameter when value is null (Kotlin's non-null parameter check). */
    public static void k(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + paramName);
        }
    }

    /** Null-safe equality: both null, or a.equals(b). */
    public static boolean e(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** dp converted to pixels with the context's display metrics. */
    public static float y(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
