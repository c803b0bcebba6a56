/*
 * Fetches a worker's foreground info on the main thread when the work needs it. The answer lands
 * in a second future, which a listener on the same executor observes. Otherwise the public future
 * is completed with null at once.
 */
package work.runtime;

import android.content.Context;
import android.os.Build;

import androidx.work.Logger;

import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import androidx.work.impl.utils.futures.SettableFuture;

import java.util.concurrent.Executor;


public final class WorkForegroundRunnable implements Runnable {
    public static final String TAG = Logger.tagWithPrefix("WorkForegroundRunnable");
    /**
     * Each runnable owns one future. If it is cancelled before the main-thread step runs, that
     * step cancels the inner future instead of asking the worker.
     */
    public final SettableFuture future = SettableFuture.create();

    public final Context context;
    public final WorkSpec workSpec;
    public final androidx.work.ListenableWorker notifier;
    public final androidx.work.ForegroundUpdater foregroundUpdater;
    public final TaskExecutor taskExecutor;

    public WorkForegroundRunnable(
            Context context,
            WorkSpec workSpec,
            androidx.work.ListenableWorker notifier,
            androidx.work.ForegroundUpdater foregroundUpdater,
            TaskExecutor taskExecutor) {
        this.context = context;
        this.workSpec = workSpec;
        this.notifier = notifier;
        this.foregroundUpdater = foregroundUpdater;
        this.taskExecutor = taskExecutor;
    }

    @Override
    public final void run() {
        // Foreground handling is only done for flagged work below Android 12.
        if (!workSpec.expedited || Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            future.set(null);
            return;
        }

        // setFuture ties this future to the worker's ListenableFuture, so it completes with
        // whatever that future yields.
        final SettableFuture foregroundFuture = SettableFuture.create();
        Executor executor = (Executor) taskExecutor.getMainThreadExecutor();
        executor.execute(() -> { if (!future.isCancelled()) foregroundFuture.setFuture(notifier.getForegroundInfoAsync()); else foregroundFuture.cancel(true); });

        // The listener also runs on the main-thread executor, after foregroundFuture is done or
        // cancelled.
        foregroundFuture.addListener(new androidx.appcompat.widget.j_2(13, this, foregroundFuture), (Executor) taskExecutor.getMainThreadExecutor());
    }
}
