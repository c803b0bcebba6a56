/*
 * A ForegroundUpdater that forwards setForegroundAsync to an androidx WorkForegroundUpdater built
 * from the same database, ForegroundProcessor and TaskExecutor. Callers get a fresh future that
 * follows the delegate's.
 */
package work.runtime;

import android.content.Context;

import androidx.work.Logger;
import androidx.work.impl.WorkDatabase;

import androidx.work.impl.model.WorkSpecDao;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import androidx.work.impl.foreground.ForegroundProcessor;

import androidx.work.impl.utils.futures.SettableFuture;

import java.util.UUID;

import androidx.work.impl.utils.WorkForegroundUpdater;

public final class WorkManagerForegroundUpdater implements androidx.work.ForegroundUpdater {
    public final ForegroundProcessor foregroundProcessor;
    public final TaskExecutor taskExecutor;

    public final WorkSpecDao workSpecDao;
    public final WorkForegroundUpdater delegate;

    static {
        Logger.tagWithPrefix("WMFgUpdater");
    }

    /**
     * All three arguments are shared with the delegate, which is created once here and reused by
     * every call.
     */
    public WorkManagerForegroundUpdater(
            WorkDatabase workDatabase,
            ForegroundProcessor foregroundProcessor,
            TaskExecutor taskExecutor) {

        this.foregroundProcessor = foregroundProcessor;
        this.taskExecutor = taskExecutor;
        workSpecDao = workDatabase.workSpecDao();
        delegate = new WorkForegroundUpdater(workDatabase, foregroundProcessor, taskExecutor);
    }

    public final SettableFuture setForegroundAsync(
            Context context,
            UUID id,
            androidx.work.ForegroundInfo foregroundInfo) {

        SettableFuture future = SettableFuture.create();

        // setFuture makes the returned future complete with the delegate future's value or
        // exception once that one is done; no work is added on top.
        future.setFuture(delegate.setForegroundAsync(context, id, foregroundInfo));


        return future;
    }
}
