package androidx.appcompat.widget;

import android.os.StrictMode;

import androidx.work.ForegroundInfo;
import androidx.work.Logger;

import com.google.common.util.concurrent.ListenableFuture;

import app.executor.NamedThreadFactory;
import work.runtime.WorkForegroundRunnable;

/**
 * Small runnables, picked by kind:
 * 13: once a worker's foreground info is ready, its notification is shown through the foreground
 * updater (first: the WorkForegroundRunnable, second: the future of the foreground info);
 * 18: runs a task on a thread of a NamedThreadFactory, handing anything it throws to the
 * factory's handler; a daemon factory's threads may not use the network (first: the factory,
 * second: the task).
 */
public final class j_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public j_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 13: {
                WorkForegroundRunnable owner = (WorkForegroundRunnable) first;
                if (owner.future.isCancelled()) {
                    return;
                }
                try {
                    ForegroundInfo foregroundInfo = (ForegroundInfo) ((ListenableFuture) second).get();
                    if (foregroundInfo == null) {
                        throw new IllegalStateException("Worker was marked important (" + owner.workSpec.workerClassName
                                + ") but did not provide ForegroundInfo");
                    }
                    Logger.get().debug(WorkForegroundRunnable.TAG, "Updating notification for " + owner.workSpec.workerClassName);
                    owner.future.setFuture(owner.foregroundUpdater.setForegroundAsync(owner.context, owner.notifier.getId(), foregroundInfo));
                } catch (Throwable throwable) {
                    owner.future.setException(throwable);
                }
                return;
            }
            case 18: {
                NamedThreadFactory factory = (NamedThreadFactory) first;
                if (factory.daemon) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                try {
                    ((Runnable) second).run();
                } catch (Throwable t) {
                    factory.handler.handle(t);
                }
                return;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
