/*
 * Passes a completed Play services Task on to a waiting coroutine continuation, with kind choosing
 * between two policies. Kind 0 turns any outcome into a location or null and resumes only a
 * continuation that is still active. Any other kind passes on the result, a cancellation or the
 * exception unchanged.
 */
package app.location2;

import android.util.Log;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.util.ColorMathUtils;
import kotlinx.coroutines.CancellableContinuation;
import location.ResultUtils;

public final class LocationResultListener implements OnCompleteListener {
    public final CancellableContinuation continuation;
    public final int kind;

    public LocationResultListener(CancellableContinuation resumableTask, int i) {
        this.kind = i;
        this.continuation = resumableTask;
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.kind) {
            case 0:
                boolean isSuccessful = task.isSuccessful();
                CancellableContinuation cont = this.continuation;
                if (isSuccessful) {
                    ColorMathUtils.logWithPriority(Log.INFO, "LocationProvider: Location update received...");
                    // The isActive check skips resuming a continuation that was already cancelled
                    // or completed.
                    if (cont.isActive()) {
                        cont.resumeWith(task.getResult());
                        return;
                    }
                    return;
                }
                // On failure the caller receives null rather than an exception; the exception,
                // when there is one, is only logged.
                Exception exception = task.getException();
                if (exception != null) {
                    ColorMathUtils.logThrowableWithMessage(Log.INFO, exception, "LocationProvider: Error retrieving location...");
                }
                if (cont.isActive()) {
                    cont.resumeWith(null);
                    return;
                }
                return;
            default:
                Exception error = task.getException();
                CancellableContinuation pending = this.continuation;
                // A cancelled task with no exception cancels the continuation, and a successful
                // one resumes it with the raw result.
                if (error == null) {
                    if (task.isCanceled()) {
                        pending.cancel(null);
                        return;
                    } else {
                        pending.resumeWith(task.getResult());
                        return;
                    }
                }
                // Wrapping the error as a failure result makes the awaiting code throw it when it
                // resumes.
                pending.resumeWith(ResultUtils.createFailure(error));
                return;
        }
    }
}
