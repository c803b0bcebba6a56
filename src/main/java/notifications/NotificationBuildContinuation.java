/*
 * Resumable state for WeatherRepository.buildNotification, carrying a Context, text and icon
 * values, collapsed and expanded RemoteViews, a PendingIntent, colours, a priority and an expanded
 * flag; none of these is written in this class, which only records the repository, the resumed
 * value and the label bits.
 */
package notifications;

import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import repository.WeatherRepository;
import app.weather.ui.DetailRow;
import app.weather.ui.WeatherUiModel;

public final class NotificationBuildContinuation extends ContinuationImpl {
    public final WeatherRepository repository;
    public Context context;
    public String iconRes;
    public DetailRow detailRow;
    public RemoteViews remoteViews;
    public String subtitle;
    public String text;
    public WeatherUiModel forecast;
    public RemoteViews expandedViews;
    public PendingIntent pendingIntent;
    public int priority;
    public int iconId;
    public int textColor;
    public int backgroundColor;
    public boolean isExpanded;
    public Object result;
    public int labelBits;

    public NotificationBuildContinuation(WeatherRepository repository, Continuation completion) {
        super(completion);

        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        // Returning buildNotification's value lets ContinuationImpl either finish with it or wait
        // again if it reports suspension.
        return this.repository.buildNotification(null, null, null, null, this);
    }
}
