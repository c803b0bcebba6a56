/*
 * Resumable state for AlertLoader.load, tied to the loader it was created for; its context,
 * forecast, data and daily flag fields are public and not set in this class.
 */
package notifications;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import location.Location2;

public final class AlertLoadContinuation extends ContinuationImpl {
    public final AlertLoader alertRepository;
    public Context context;
    public Location2 forecast;
    public Object data;
    public boolean isDaily;
    public Object result;
    public int labelBits;

    public AlertLoadContinuation(AlertLoader alertRepository, Continuation completion) {
        super(completion);

        this.alertRepository = alertRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        // Whatever load returns is what ContinuationImpl reports for this resume, unless it
        // signals suspension again.
        return this.alertRepository.load(null, this, false);
    }
}
