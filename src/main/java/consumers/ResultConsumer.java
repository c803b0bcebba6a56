package consumers;

import android.location.Location;

import androidx.core.util.Consumer;

import kotlinx.coroutines.CancellableContinuation;

/**
 * Hands the location LocationManagerCompat.getCurrentLocation found (null when none) to the
 * waiting coroutine, unless it was cancelled or already resumed.
 */
public final class ResultConsumer implements Consumer<Location> {
    public final CancellableContinuation continuation;
    public final int kind;

    public ResultConsumer(CancellableContinuation continuation, int kind) {
        this.continuation = continuation;
        this.kind = kind;
    }

    @Override
    public void accept(Location location) {
        if (continuation.isActive()) {
            continuation.resumeWith(location);
        }
    }
}
