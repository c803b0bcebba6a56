// Stand-in for androidx.work:work-multiprocess's RemoteWorkManager (not served here). There is no
// second process: the instance is a RemoteWorkManagerClient that hands the work to this process's
// WorkManager.
package androidx.work.multiprocess;

import android.content.Context;

import com.google.common.util.concurrent.ListenableFuture;

public abstract class RemoteWorkManager {
    public static RemoteWorkManager getInstance(Context context) {
        return RemoteWorkManagerClient.get(context);
    }

    public abstract ListenableFuture<Void> cancelUniqueWork(String uniqueWorkName);
}
