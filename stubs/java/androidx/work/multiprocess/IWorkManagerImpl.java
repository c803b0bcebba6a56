// Stand-in for androidx.work:work-multiprocess's IWorkManagerImpl binder interface (not served
// here). Its only implementation lives in RemoteWorkManagerClient, in the app's own process.
// The argument order (callback, request) is the one the decompiled callers use.
package androidx.work.multiprocess;

import android.os.IInterface;

public interface IWorkManagerImpl extends IInterface {
    void enqueueContinuation(IWorkManagerImplCallback callback, byte[] request);
}
