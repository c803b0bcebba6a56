package work.runtime;

import android.content.Context;

import androidx.work.Logger;
import androidx.work.impl.WorkDatabase;

import app.storage.WorkSpecDao;
import app.storage.WorkTaskExecutor;

import executors.TaskExecutor;

import foreground.ForegroundProcessor;

import futures.SettableFuture;

import java.util.UUID;

import jobs.ForegroundTask;

/**
 * Queues foreground requests on the task executor so callers get a future back instead of
 * blocking.
 */
public final class WorkManagerForegroundUpdater implements androidx.work.l_2 {
    public final ForegroundProcessor foregroundProcessor;
    public final TaskExecutor taskExecutor;

    public final WorkSpecDao workSpecDao;

    static {
        // The returned tag is discarded; only the call itself runs, once, when the class loads.
        Logger.tagWithPrefix("WMFgUpdater");
    }

    public WorkManagerForegroundUpdater(
            WorkDatabase workDatabase,
            ForegroundProcessor foregroundProcessor,
            TaskExecutor taskExecutor) {

        this.foregroundProcessor = foregroundProcessor;
        this.taskExecutor = taskExecutor;
        workSpecDao = workDatabase.y();
    }

    /**
     * Returns at once. The future is handed to the queued task for the given work id, and that
     * task completes it.
     */
    public final SettableFuture a(
            Context context,
            UUID id,
            androidx.work.k_2 foregroundInfo) {

        SettableFuture future = new SettableFuture();

        ForegroundTask task = new ForegroundTask(this, future, id, foregroundInfo, context, 1);

        ((WorkTaskExecutor) taskExecutor).executeTask(task);

        return future;
    }
}
