// Stand-in for androidx.work:work-multiprocess's RemoteDispatcher (not served here): a request run
// against the (in this build, in-process) WorkManager binder.
package androidx.work.multiprocess;

import android.os.IInterface;

public interface RemoteDispatcher<T extends IInterface> {
    void execute(T binder, IWorkManagerImplCallback callback) throws Throwable;
}
