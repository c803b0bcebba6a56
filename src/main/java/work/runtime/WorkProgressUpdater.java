/*
 * Saves progress Data for a running worker on the task executor's thread, inside one database
 * transaction. Success or failure is reported through a SettableFuture that is returned
 * immediately.
 */
package work.runtime;

import android.content.Context;

import androidx.work.Data;
import androidx.work.Logger;
import androidx.work.ProgressUpdater;
import androidx.work.impl.WorkDatabase;

import androidx.work.WorkInfo;
import androidx.work.impl.model.WorkProgress;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.futures.SettableFuture;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.UUID;

public final class WorkProgressUpdater implements ProgressUpdater {
    public static final String TAG = Logger.tagWithPrefix("WorkProgressUpdater");

    public final WorkDatabase database;
    public final TaskExecutor taskExecutor;

    public WorkProgressUpdater(
            WorkDatabase database,
            TaskExecutor taskExecutor) {
        this.database = database;
        this.taskExecutor = taskExecutor;
    }

    /**
     * Stores a running worker's progress. Progress of work that no longer runs is ignored; work
     * that is gone fails the returned future.
     */
    @Override
    public ListenableFuture<Void> updateProgress(Context context, UUID id, Data data) {
        final SettableFuture<Void> future = SettableFuture.create();
        // The future is returned before this lambda runs, so callers must wait on it to know the
        // row was written.
        taskExecutor.executeOnTaskThread(() -> {
            String workSpecId = id.toString();
            Logger.get().debug(TAG, "Updating progress for " + id + " (" + data + ")");
            // The WorkSpec lookup and the progress insert share one transaction, so the RUNNING
            // check and the write commit together.
            database.beginTransaction();
            try {
                WorkSpec workSpec = database.workSpecDao().getWorkSpec(workSpecId);
                if (workSpec == null) {
                    // Thrown inside the try, so the catch below logs it and fails the future
                    // instead of letting it escape to the executor.
                    throw new IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker "
                            + "signals completion of work by returning an instance of Result.");
                }
                if (workSpec.state == WorkInfo.State.RUNNING) {
                    database.workProgressDao().insert(new WorkProgress(workSpecId, data));
                } else {
                    Logger.get().warning(TAG, "Ignoring setProgressAsync(...). WorkSpec (" + workSpecId
                            + ") is not in a RUNNING state.");
                }
                // A WorkSpec that is not RUNNING still completes the future normally; only the
                // insert is skipped.
                future.set(null);
                database.setTransactionSuccessful();
            } catch (Throwable throwable) {
                Logger.get().error(TAG, "Error updating Worker progress", throwable);
                // On any throwable, setTransactionSuccessful is never reached, so endTransaction
                // in finally rolls the transaction back.
                future.setException(throwable);
            } finally {
                database.endTransaction();
            }
        });
        return future;
    }
}
