/*
 * Fires the time-limit listener for one work id at most once. Under the timer's lock it removes
 * the id's runnable entry and, only if one was present, removes and calls the matching listener.
 */
package work.runtime;

import androidx.work.Logger;

import androidx.work.impl.model.WorkGenerationalId;

import androidx.work.impl.background.systemalarm.DelayMetCommandHandler;
import java.lang.Runnable;
import androidx.work.impl.utils.WorkTimer.TimeLimitExceededListener;

public final class WrkTimerRunnable implements Runnable {
    public final WorkTimer timer;
    public final WorkGenerationalId workGenerationalId;

    public WrkTimerRunnable(WorkTimer workTimer,
                            WorkGenerationalId generationalId) {
        timer = workTimer;
        workGenerationalId = generationalId;
    }

    @Override
    public final void run() {
        synchronized (timer.lock) {
            // With the lock held, this removal and stopTimer's cannot both succeed for the same
            // id, so a stopped timer never fires.
            if (timer.listeners.remove(workGenerationalId) != null) {
                TimeLimitExceededListener listener = timer.timeouts.remove(workGenerationalId);
                if (listener != null) {
                    // Runs while timer.lock is held, so no other thread can stop or start timers
                    // until the listener returns.
                    listener.onTimeLimitExceeded(workGenerationalId);
                }
            } else {
                Logger.get().debug(
                        "WrkTimerRunnable", String.format("Timer with %s is already marked as complete.",
                                workGenerationalId));
            }
        }
    }
}
