package pe;

import android.content.Context;
import android.util.TypedValue;

import java.util.Objects;

/**
 * Static helpers the widget background loader, the outline provider and the name matcher call:
 * null-safe equality and dp to pixels (the same helpers as app.text2.t2_2, in this package).
 */
public final class t2_2 {
    private t2_2() {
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
