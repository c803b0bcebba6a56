/*
 * Coroutine body that switches one app widget to the configure layout and makes a tap on that
 * widget open WeatherWidgetConfigActivity for the widget's id. The widget id, manager and context
 * are fixed at construction, and create copies them into each new instance. invoke runs
 * invokeSuspend at once, which builds the RemoteViews, attaches the PendingIntent and pushes the
 * update without suspending.
 */
package app.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import app.text2.BindingAdapters;
import app.text2.Checks;
import com.torraria.forecast.R;
import com.torraria.forecast.widgets.WeatherWidgetConfigActivity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import location.ResultUtils;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

// Shows the "configure" layout on a widget; tapping it opens the widget configuration screen.
public final class WidgetConfigureUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final int appWidgetId;
    public final AppWidgetManager appWidgetManager;

    public WidgetConfigureUpdater(int i, AppWidgetManager appWidgetManager, Context context, Continuation continuation2) {
        super(2, continuation2);
        this.context = context;
        this.appWidgetId = i;
        this.appWidgetManager = appWidgetManager;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new WidgetConfigureUpdater(this.appWidgetId, this.appWidgetManager, this.context, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        WidgetConfigureUpdater widgetConfigureUpdater = (WidgetConfigureUpdater) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        widgetConfigureUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);

        final AppWidgetManager appWidgetManager = this.appWidgetManager;
        Checks.checkNotNullExpressionValue(appWidgetManager, "$appWidgetManager");

        Context context = this.context;
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.app_widget_configure_layout);

        // The intent targets the configuration activity explicitly and carries the widget id in
        // the "appWidgetId" extra, so each widget's tap opens configuration for that widget alone.
        Intent flags = new Intent(context, WeatherWidgetConfigActivity.class).setFlags(335577088);
        Checks.checkNotNullExpressionValue(flags, "setFlags(...)");
        int i = this.appWidgetId;
        flags.putExtra("appWidgetId", i);
        // The widget id is used as the PendingIntent request code, so each widget gets its own
        // PendingIntent. Without it, two widgets would share one PendingIntent and the later
        // extras would replace the earlier ones.
        remoteViews.setOnClickPendingIntent(R.id.widget, PendingIntent.getActivity(context, i, flags, BindingAdapters.pendingFlags(134217728)));

        // The whole view of this one widget is replaced by the configure layout, and any earlier
        // content stays hidden until another update is sent for this id.
        appWidgetManager.updateAppWidget(i, remoteViews);
        return Unit.INSTANCE;
    }
}
