package app.paging;

import com.bumptech.glide.GlideHolder;

import kotlin.jvm.functions.Function0;

/**
 * Shared no-argument functions: b gives null (no cached page event yet); U gives the app's
 * weather-icon provider (a lazy initializer).
 */
public final class b3_2 implements Function0<Object> {
    public static final b3_2 b = new b3_2(0);
    public static final b3_2 U = new b3_2(1);

    public final int kind;

    private b3_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 1:
                return GlideHolder.iconProvider();
            default:
                return null;
        }
    }
}
