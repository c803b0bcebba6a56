/*
 * Resumable state for AppNotifications.checkChanceNotification; besides the owning
 * settingsRepository it has public manager, location fetcher, forecast, context and timestamp
 * fields, none of them assigned in this class.
 */
package notifications;

import android.content.Context;

import java.time.ZonedDateTime;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.extras.AppNotifications;
import location.Location2;
import app.session.LocationFetcher;

public final class ZonedRefreshContinuation extends ContinuationImpl {
    public final AppNotifications settingsRepository;
    /**
     * A second AppNotifications slot, separate from the final settingsRepository; this class never
     * sets it.
     */
    public AppNotifications manager;
    public LocationFetcher location;
    public Object result;
    public Location2 forecast;
    public Context context;
    public ZonedDateTime timestamp;
    public int labelBits;

    public ZonedRefreshContinuation(AppNotifications settingsRepository, Continuation completion) {
        super(completion);

        this.settingsRepository = settingsRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        return this.settingsRepository.checkChanceNotification(null, this);
    }
}
