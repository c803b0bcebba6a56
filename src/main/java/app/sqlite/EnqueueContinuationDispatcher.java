/*
 * Sends one chain of work to the WorkManager service. execute is given the service binder and a
 * callback. It wraps the stored continuation in its parcelable form, marshalls that to bytes
 * through ParcelConverters, and passes the bytes and the callback to the binder's
 * enqueueContinuation.
 */
package app.sqlite;

import androidx.work.impl.WorkContinuationImpl;
import androidx.work.multiprocess.IWorkManagerImpl;
import androidx.work.multiprocess.IWorkManagerImplCallback;
import androidx.work.multiprocess.RemoteDispatcher;
import androidx.work.multiprocess.RemoteWorkManagerClient;
import androidx.work.multiprocess.parcelable.ParcelConverters;
import androidx.work.multiprocess.parcelable.ParcelableWorkContinuationImpl;

/** Asks the WorkManager service to enqueue a chain of work (the remote client's enqueue call). */
public final class EnqueueContinuationDispatcher implements RemoteDispatcher<IWorkManagerImpl> {
    public final RemoteWorkManagerClient client;
    public final WorkContinuationImpl continuation;

    public EnqueueContinuationDispatcher(RemoteWorkManagerClient client, WorkContinuationImpl continuation) {
        this.client = client;
        this.continuation = continuation;
    }

    @Override
    public void execute(IWorkManagerImpl binder, IWorkManagerImplCallback callback) throws Throwable {
        // Any exception from marshalling or from the binder call goes to the caller, as execute
        // declares Throwable.
        binder.enqueueContinuation(callback, ParcelConverters.marshall(new ParcelableWorkContinuationImpl(continuation)));
    }
}
