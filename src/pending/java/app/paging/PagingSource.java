package app.paging;

import app.util.ColorMathUtils;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import androidx.paging.HintReceiver;

/**
 * Subclasses supply load and getRefreshKey. isInvalid stays false unless a subclass overrides it.
 */
public abstract class PagingSource {

    public final androidx.paging.InvalidateCallbackTracker callbacks = new androidx.paging.InvalidateCallbackTracker();

    public final void invalidate() {
        if (callbacks.g()) {

            HintReceiver logger = ColorMathUtils.sharedState;
            // Nothing is logged unless g() returned true and a shared logger exists that passes
            // J0(3).
            boolean loggable = logger != null && HintReceiver.J0(3);
            if (loggable) {
                HintReceiver.L0(3, "Invalidated PagingSource " + this);
            }


        }
    }

    public abstract Object load(LoadParams params, ContinuationImpl continuation);

    public abstract Integer getRefreshKey(PagingState state);

    public boolean isInvalid() {
        return false;
    }
}
