package app.weather.lambdas;

import com.bumptech.glide.GlideHolder;

import kotlin.jvm.functions.Function0;

/**
 * Lazy initializers, picked by kind. Kind 12: the app's HTTP client, for a LazyProvider (owner)
 * that first asks for it; every provider shares the one client.
 */
public final class y_2 implements Function0<Object> {
    public final Object owner;
    public final int kind;

    public y_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 12:
                return GlideHolder.client();
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
