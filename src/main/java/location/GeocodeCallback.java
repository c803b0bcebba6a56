/*
 * Adapts Android's Geocoder.GeocodeListener to a suspended coroutine. A result list resumes the
 * held CancellableContinuation with that list, and an error message resumes it with a failure, in
 * each case only while the continuation is still active.
 */
package location;

import android.location.Geocoder;

import java.util.List;

import app.text2.Checks;

import kotlinx.coroutines.CancellableContinuation;

import kotlinx.coroutines.CancellableContinuation;

/**
 * Callback class to return Geocoder results asynchronously.
 */
public final class GeocodeCallback implements Geocoder.GeocodeListener {
    /**
     * Any value other than 0 takes the default branch.
     */
    public final int variant;
    public final CancellableContinuation continuation;

    /**
     * Arguments come as continuation first, then variant, which is the reverse of the field order.
     */
    public GeocodeCallback(CancellableContinuation cancellableContinuation, int i) {
        this.variant = i;
        this.continuation = cancellableContinuation;
    }

    // Both variants are handled the same way.
    @Override // android.location.Geocoder.GeocodeListener
    public final void onGeocode(List list) {
        switch (this.variant) {
            case 0: {
                Checks.checkNotNullParameter(list, "p0");
                CancellableContinuation cancellableContinuation = this.continuation;
                // isActive is false after cancellation or an earlier resume, so a late or repeated
                // callback is dropped instead of resuming twice.
                if (cancellableContinuation.isActive()) {
                    cancellableContinuation.resumeWith(list);
                }
                return;
            }
            default: {
                Checks.checkNotNullParameter(list, "p0");
                CancellableContinuation cancellableContinuation = this.continuation;
                if (cancellableContinuation.isActive()) {
                    cancellableContinuation.resumeWith(list);
                }
                return;
            }
        }
    }

    @Override // android.location.Geocoder.GeocodeListener
    public final void onError(String str) {
        switch (this.variant) {
            case 0: {
                // The listener interface's default onError runs first, before the coroutine is
                // failed.
                Geocoder.GeocodeListener.super.onError(str);
                CancellableContinuation cancellableContinuation = this.continuation;
                if (cancellableContinuation.isActive()) {
                    // Example: onError("no result") makes the awaiting coroutine throw an
                    // Exception whose message is "no result".
                    cancellableContinuation.resumeWith(kotlin.ResultKt.createFailure(new Exception(str)));
                }
                return;
            }
            default: {
                Geocoder.GeocodeListener.super.onError(str);
                CancellableContinuation cancellableContinuation = this.continuation;
                if (cancellableContinuation.isActive()) {
                    cancellableContinuation.resumeWith(kotlin.ResultKt.createFailure(new Exception(str)));
                }
                return;
            }
        }
    }
}
