/*
 * Turns serialized byte-array requests into WorkManager work. Each method unmarshals a parcel with
 * the matching CREATOR, or in fetchEventCount builds a task, and starts the work through the
 * shared WorkManagerImpl. The resulting future is then handed, with the callback, to a
 * ResultSender that runs on the task executor's executor. Any Throwable raised while
 * unmarshalling, casting or enqueueing is passed to ErrorReporter.reportError with the callback
 * instead of propagating to the caller.
 */
package app.transport;

import android.content.Context;

import androidx.work.Operation;

import app.helper.Locales;
import app.parcel.ArrayUtils;
import app.storage.Constraints;
import app.storage.ResultSender;
import app.work.parcel.WorkRequestListParcel;
import app.work.parcel.WorkRequestParcel;
import app.work.parcel.WorkSpec;
import app.work.parcel.WorkSpecParcel;

import work.impl.EnqueueAction;
import work.impl.WorkManagerImpl;
import work.impl.WorkResult;
import work.runtime.WorkExecutor;
import work.runtime.WorkTask;
import work.runtime.WorkTaskImpl;

public final class WorkRemoteStub extends WeatherRepository {

    public static final byte[] EMPTY = new byte[0];

    public final WorkManagerImpl workManager;

    public WorkRemoteStub(Context context) {
        // Looked up once per stub. All four methods enqueue through this one manager and reach its
        // task executor.
        this.workManager = WorkManagerImpl.getInstance(context);
    }

    @Override
    public final void upload(ResponseCallback callback, byte[] data) {
        try {
            WorkSpecParcel workSpecParcel = (WorkSpecParcel) ArrayUtils.unmarshal(data, WorkSpecParcel.CREATOR);
            WorkManagerImpl workManagerImpl = this.workManager;
            WorkSpec workSpec = workSpecParcel.workSpec;
            // Builds an EnqueueAction from the spec's name, policy and requests, plus its parents
            // resolved against the same manager, and enqueues it. The returned Operation is cast
            // to WorkResult to reach its future.
            Operation operation = new EnqueueAction(workManagerImpl, workSpec.name, workSpec.policy, workSpec.requests,
                    WorkSpec.resolveParents(workManagerImpl, workSpec.parents)).enqueue();
            // The executor is reached by casting taskExecutor to Constraints and its executor to
            // WorkExecutor. A different runtime type throws ClassCastException, which the catch
            // below reports.
            WorkExecutor workExecutor = (WorkExecutor) ((Constraints) this.workManager.taskExecutor).executor;
            new ResultSender(workExecutor, callback, ((WorkResult) operation).future, 2).start();
        } catch (Throwable th) {
            // Failures before the sender starts, such as a parcel that fails to unmarshal, reach
            // the callback here rather than being thrown.
            ErrorReporter.reportError(callback, th);
        }
    }

    @Override
    public final void fetchEvents(String str, byte[] data, ResponseCallback callback) {
        WorkManagerImpl workManagerImpl = this.workManager;
        try {
            WorkRequestParcel workRequestParcel = (WorkRequestParcel) ArrayUtils.unmarshal(data, WorkRequestParcel.CREATOR);
            // The string argument is passed along with the unmarshalled request to
            // Locales.enqueueWork.
            WorkResult result = Locales.enqueueWork(workManagerImpl, str, workRequestParcel.workRequest);
            WorkExecutor workExecutor = (WorkExecutor) ((Constraints) workManagerImpl.taskExecutor).executor;
            new ResultSender(workExecutor, callback, result.future, 0).start();
        } catch (Throwable th) {
            ErrorReporter.reportError(callback, th);
        }
    }

    @Override
    public final void fetchEventCount(String str, ResponseCallback callback) {
        WorkManagerImpl workManagerImpl = this.workManager;
        try {
            // Unlike the other methods, this one builds a WorkTask from the string and true and
            // runs it on the task executor.
            WorkTask task = new WorkTaskImpl(workManagerImpl, str, true);
            ((Constraints) workManagerImpl.taskExecutor).execute(task);
            // The result field is read right after execute returns. If it is not a WorkResult, or
            // is null, the cast or the future access throws and the error is reported.
            WorkResult result = (WorkResult) task.result;
            WorkExecutor workExecutor = (WorkExecutor) ((Constraints) workManagerImpl.taskExecutor).executor;
            new ResultSender(workExecutor, callback, result.future, 5).start();
        } catch (Throwable th) {
            ErrorReporter.reportError(callback, th);
        }
    }

    @Override
    public final void loadRequest(ResponseCallback callback, byte[] data) {
        WorkManagerImpl workManagerImpl = this.workManager;
        try {
            // The whole unmarshalled list of requests is enqueued in a single call.
            Operation operation = workManagerImpl.enqueue(((WorkRequestListParcel) ArrayUtils.unmarshal(data, WorkRequestListParcel.CREATOR)).workRequests);
            WorkExecutor workExecutor = (WorkExecutor) ((Constraints) workManagerImpl.taskExecutor).executor;
            new ResultSender(workExecutor, callback, ((WorkResult) operation).future, 1).start();
        } catch (Throwable th) {
            ErrorReporter.reportError(callback, th);
        }
    }

}
