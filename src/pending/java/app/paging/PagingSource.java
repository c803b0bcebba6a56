package app.paging;

import app.util.ColorMathUtils;
import dg.c_2;
import types.o0_2;

/**
 * Subclasses supply load and getRefreshKey. isInvalid stays false unless a subclass overrides it.
 */
public abstract class PagingSource {

    public final androidx.emoji2.text.s_2 callbacks = new androidx.emoji2.text.s_2();

    public final void invalidate() {
        if (callbacks.g()) {

            o0_2 logger = ColorMathUtils.sharedState;
            // Nothing is logged unless g() returned true and a shared logger exists that passes
            // J0(3).
            boolean loggable = logger != null && o0_2.J0(3);
            if (loggable) {
                o0_2.L0(3, "Invalidated PagingSource " + this);
            }


        }
    }

    public abstract Object load(LoadParams params, c_2 continuation);

    public abstract Integer getRefreshKey(PagingState state);

    public boolean isInvalid() {
        return false;
    }
}
