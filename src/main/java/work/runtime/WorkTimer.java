/*
 * Keeps per-work timer entries in two maps keyed by WorkGenerationalId, one for runnables and one
 * for time-limit listeners. Both are guarded by lock, which WrkTimerRunnable also holds when it
 * fires.
 */
package work.runtime;

import androidx.work.Logger;

import androidx.work.impl.model.WorkGenerationalId;

import java.util.HashMap;

import androidx.work.RunnableScheduler;
import androidx.work.impl.utils.WorkTimer.TimeLimitExceededListener;

public final class WorkTimer {
    public static final String TAG = Logger.tagWithPrefix("WorkTimer");

    public final RunnableScheduler threadFactory;

    public final HashMap<WorkGenerationalId, WrkTimerRunnable> listeners = new HashMap<>();
    public final HashMap<WorkGenerationalId, TimeLimitExceededListener> timeouts = new HashMap<>();
    public final Object lock = new Object();

    public WorkTimer(RunnableScheduler threadFactory) {
        this.threadFactory = threadFactory;
    }

    public final void stopTimer(WorkGenerationalId generationalId) {
        synchronized (lock) {
            // The listener is dropped only if a runnable entry existed, so stopping an unknown or
            // already fired id does nothing. The scheduled runnable later finds no entry and just
            // logs.
            if (listeners.remove(generationalId) != null) {
                Logger.get().debug(TAG, "Stopping timer for " + generationalId);
                timeouts.remove(generationalId);
            }
        }
    }
}
