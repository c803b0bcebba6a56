package app.transport;

import android.content.Context;

import androidx.work.Operation;

import androidx.work.impl.WorkerUpdater;
import androidx.work.multiprocess.parcelable.ParcelConverters;
import app.storage.Constraints;
import androidx.work.multiprocess.ListenableCallback;
import app.work.parcel.WorkRequestListParcel;
import app.work.parcel.WorkRequestParcel;
import androidx.work.multiprocess.parcelable.ParcelableWorkContinuationImpl.WorkContinuationImplInfo;
import androidx.work.multiprocess.parcelable.ParcelableWorkContinuationImpl;

import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.OperationImpl;
import androidx.work.impl.utils.SerialExecutorImpl;
import androidx.work.impl.utils.CancelWorkRunnable;

/**
 * Turns each remote call into a work manager operation: unmarshal the parcel, enqueue, then give
 * the operation's future to a ListenableCallback running on the task executor's executor.
 */
public final class WorkRemoteStub extends WeatherRepository {

    public static final byte[] EMPTY = new byte[0];

    public final WorkManagerImpl workManager;

    public WorkRemoteStub(Context context) {
        this.workManager = WorkManagerImpl.getInstance(context);
    }

    @Override
    public final void upload(ResponseCallback callback, byte[] data) {
        try {
            ParcelableWorkContinuationImpl workSpecParcel = (ParcelableWorkContinuationImpl) ParcelConverters.unmarshal(data, ParcelableWorkContinuationImpl.CREATOR);
            WorkManagerImpl workManagerImpl = this.workManager;
            WorkContinuationImplInfo workSpec = workSpecParcel.workSpec;
            // Parent references are resolved against this same manager before the named enqueue,
            // so they must already exist there.
            Operation operation = new WorkContinuationImpl(workManagerImpl, workSpec.name, workSpec.policy, workSpec.requests,
                    WorkContinuationImplInfo.resolveParents(workManagerImpl, workSpec.parents)).enqueue();
            SerialExecutorImpl workExecutor = (SerialExecutorImpl) ((Constraints) this.workManager.taskExecutor).executor;
            // Each method passes its own last ListenableCallback argument: upload 2, fetchEvents 0,
            // loadRequest 1, fetchEventCount 5.
            new ListenableCallback(workExecutor, callback, ((OperationImpl) operation).future, 2).start();
        } catch (Throwable th) {
            // Catching Throwable sends unmarshal, cast and enqueue failures to the callback
            // instead of the remote caller.
            ErrorReporter.reportError(callback, th);
        }
    }

    @Override
    public final void fetchEvents(String str, byte[] data, ResponseCallback callback) {
        WorkManagerImpl workManagerImpl = this.workManager;
        try {
            WorkRequestParcel workRequestParcel = (WorkRequestParcel) ParcelConverters.unmarshal(data, WorkRequestParcel.CREATOR);
            OperationImpl result = WorkerUpdater.enqueueWork(workManagerImpl, str, workRequestParcel.workRequest);
            SerialExecutorImpl workExecutor = (SerialExecutorImpl) ((Constraints) workManagerImpl.taskExecutor).executor;
            new ListenableCallback(workExecutor, callback, result.future, 0).start();
        } catch (Throwable th) {
            ErrorReporter.reportError(callback, th);
        }
    }

    @Override
    public final void fetchEventCount(String str, ResponseCallback callback) {
        WorkManagerImpl workManagerImpl = this.workManager;
        try {
            // The task is handed to the executor and its result is read straight after; completion
            // is seen only through that result's future.
            CancelWorkRunnable task = new androidx.work.impl.utils.CancelWorkRunnable(workManagerImpl, str, true);
            ((Constraints) workManagerImpl.taskExecutor).execute(task);
            OperationImpl result = (OperationImpl) task.result;
            SerialExecutorImpl workExecutor = (SerialExecutorImpl) ((Constraints) workManagerImpl.taskExecutor).executor;
            new ListenableCallback(workExecutor, callback, result.future, 5).start();
        } catch (Throwable th) {
            ErrorReporter.reportError(callback, th);
        }
    }

    @Override
    public final void loadRequest(ResponseCallback callback, byte[] data) {
        WorkManagerImpl workManagerImpl = this.workManager;
        try {
            Operation operation = workManagerImpl.enqueue(((WorkRequestListParcel) ParcelConverters.unmarshal(data, WorkRequestListParcel.CREATOR)).workRequests);
            SerialExecutorImpl workExecutor = (SerialExecutorImpl) ((Constraints) workManagerImpl.taskExecutor).executor;
            new ListenableCallback(workExecutor, callback, ((OperationImpl) operation).future, 1).start();
        } catch (Throwable th) {
            ErrorReporter.reportError(callback, th);
        }
    }

}
