// Stand-in for androidx.work:work-multiprocess's RemoteWorkManagerClient (not served here). It
// runs in the app's own process: c is this process's WorkManagerImpl, d the executor for results,
// and f(dispatcher) runs the dispatcher against a binder that enqueues in this process (the
// decompiled callers use the names c, d and f).
package androidx.work.multiprocess;

import android.content.Context;
import android.os.IBinder;

import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.futures.SettableFuture;
import androidx.work.multiprocess.parcelable.ParcelConverters;
import androidx.work.multiprocess.parcelable.ParcelableWorkContinuationImpl;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public class RemoteWorkManagerClient extends RemoteWorkManager {
    private static RemoteWorkManagerClient instance;

    public final WorkManagerImpl c;
    public final Executor d;

    private final IWorkManagerImpl binder = new IWorkManagerImpl() {
        @Override
        public void enqueueContinuation(IWorkManagerImplCallback callback, byte[] request) {
            ParcelableWorkContinuationImpl parcel = ParcelConverters.unmarshall(request, ParcelableWorkContinuationImpl.CREATOR);
            ListenableFuture<?> result = parcel.getContinuation().enqueue().getResult();
            result.addListener(() -> {
                try {
                    result.get();
                    callback.onSuccess(new byte[0]);
                } catch (Exception e) {
                    callback.onFailure(String.valueOf(e.getMessage()));
                }
            }, d);
        }

        // asBinder gives null in this stub, whereas an AIDL interface in the library returns its
        // IBinder.
        @Override
        public IBinder asBinder() {
            return null;
        }
    };

    private RemoteWorkManagerClient(WorkManagerImpl workManager) {
        c = workManager;
        d = workManager.getWorkTaskExecutor().getSerialTaskExecutor();
    }

    static synchronized RemoteWorkManagerClient get(Context context) {
        if (instance == null) {
            instance = new RemoteWorkManagerClient(WorkManagerImpl.getInstance(context.getApplicationContext()));
        }
        return instance;
    }

    public ListenableFuture<byte[]> f(RemoteDispatcher<IWorkManagerImpl> dispatcher) {
        SettableFuture<byte[]> future = SettableFuture.create();
        IWorkManagerImplCallback callback = new IWorkManagerImplCallback() {
            @Override
            public void onSuccess(byte[] response) {
                future.set(response);
            }

            @Override
            public void onFailure(String error) {
                future.setException(new RuntimeException(error));
            }
        };
        d.execute(() -> {
            try {
                dispatcher.execute(binder, callback);
            } catch (Throwable t) {
                future.setException(t);
            }
        });
        return future;
    }

    /**
     * Cancels directly on this process's WorkManager, whereas the library's client sends the
     * request through its bound service.
     */
    @Override
    public ListenableFuture<Void> cancelUniqueWork(String uniqueWorkName) {
        SettableFuture<Void> future = SettableFuture.create();
        ListenableFuture<?> result = c.cancelUniqueWork(uniqueWorkName).getResult();
        result.addListener(() -> {
            try {
                result.get();
                future.set(null);
            } catch (Exception e) {
                future.setException(e);
            }
        }, d);
        return future;
    }
}
