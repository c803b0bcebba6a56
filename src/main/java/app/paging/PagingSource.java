/*
 * Base for paged loaders: subclasses supply load and getRefreshKey, and invalidate fires the
 * callbacks registered with the tracker.
 */
package app.paging;

import android.util.Log;
import app.util.ColorMathUtils;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import androidx.paging.Logger;
import androidx.paging.PagingLogger;
import androidx.paging.PagingSource.LoadParams;

public abstract class PagingSource {

    /**
     * Each registered callback is cast to Function0 and invoked with no arguments when the tracker
     * fires.
     */
    public final androidx.paging.InvalidateCallbackTracker callbacks = new androidx.paging.InvalidateCallbackTracker(c -> { ((kotlin.jvm.functions.Function0) c).invoke(); return kotlin.Unit.INSTANCE; }, null);

    public final void invalidate() {
        if (callbacks.invalidate$paging_common()) {

            Logger logger = ColorMathUtils.sharedState;
            // Logs only if ColorMathUtils.sharedState is set and the paging logger accepts level
            // 3, which is Log.DEBUG.
            boolean loggable = logger != null && PagingLogger.INSTANCE.isLoggable(3);
            if (loggable) {
                PagingLogger.INSTANCE.log(Log.DEBUG, "Invalidated PagingSource " + this, null);
            }


        }
    }

    public abstract Object load(LoadParams params, ContinuationImpl continuation);

    public abstract Integer getRefreshKey(PagingState state);

    /**
     * Fixed at false and not changed by invalidate, so only an override can report true.
     */
    public boolean isInvalid() {
        return false;
    }
}
