package app.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.AlarmClock
import android.provider.CalendarContract
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.RemoteViews
import app.launch.WeatherWidgetIds
import app.text2.Checks
import app.weather.ui.WeatherUiModel
import app.widget2.*
import charts.GraphDataMapper
import com.bumptech.glide.GlideHolder
import com.torraria.forecast.R
import com.torraria.forecast.controls.graphs.RangeBarGraphPanel
import com.torraria.forecast.widgets.WeatherWidgetConfigActivity
import com.torraria.forecast.widgets.WeatherWidgetProvider
import com.torraria.shared_resources.weatherdata.model.ForecastRow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.yield
import location.Location2

/** Draws widgets: picks the renderer of each kind and binds the parts all kinds share. */
object WidgetRenderer {
    private const val FLAGS = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

    /** The id of a numbered widget view ("forecast1_hi", "location2_name", ...), or null. */
    @JvmStatic
    fun idFor(name: String): Int? = try {
        WeatherWidgetIds::class.java.getField(name).getInt(null)
    } catch (e: ReflectiveOperationException) {
        null
    }

    /** The renderer of a widget kind; kinds without their own renderer use [SimpleWidget]. */
    fun rendererFor(context: Context, info: WidgetInfo): BaseWidget = when (info.widgetType) {
        ForecastSource.Widget2x2PillMaterialYou -> Pill2x2Provider(context)
        ForecastSource.Widget3x1MaterialYou -> Widget3x1Renderer(context)
        ForecastSource.Widget4x1 -> Widget4x1Renderer(context)
        ForecastSource.Widget4x1Google -> WeatherWidget4x1(context)
        ForecastSource.Widget4x2 -> WeatherWidget4x2(context)
        ForecastSource.Widget4x2Graph -> GraphWidget(context, info)
        ForecastSource.Widget4x2Huawei -> Widget4x2Provider(context)
        ForecastSource.Widget4x2MaterialYou -> Widget4x2Renderer(context)
        ForecastSource.Widget4x2Tomorrow -> TomorrowWidget(context)
        ForecastSource.Widget4x3Locations -> LocationsWidget(context)
        ForecastSource.Widget4x4MaterialYou -> MaterialWidget4x4Provider(context)
        else -> SimpleWidget(context, info)
    }

    /** Redraws [ids]: an unconfigured widget gets the "tap to configure" layout. */
    suspend fun updateWidgets(context: Context, info: WidgetInfo, manager: AppWidgetManager, ids: IntArray) {
        val (unconfigured, configured) = ids.partition { WidgetDefaults.isDisabled(it) }
        if (unconfigured.isNotEmpty()) coroutineScope { WidgetUpdater(context, unconfigured) }
        val renderer = rendererFor(context, info)
        for (id in configured) {
            val options = manager.getAppWidgetOptions(id)
            val views = renderer.buildViews(id, options) ?: continue
            applyOptionsToBuilt(context, info, id, views, options)
            manager.updateAppWidget(id, views)
        }
    }

    /** Redraws one widget in full (its kind from the provider it was placed with when [info] is null). */
    suspend fun refreshWidget(context: Context, info: WidgetInfo?, appWidgetId: Int) {
        val widgetInfo = info ?: WidgetDefaults.widgetInfoFor(WidgetDefaults.sourceForWidgetId(appWidgetId)) ?: return
        updateWidgets(context, widgetInfo, AppWidgetManager.getInstance(context), intArrayOf(appWidgetId))
    }

    /** The size- and option-dependent parts of one drawn widget (the renderer's partial update). */
    suspend fun updateWidget(context: Context, info: WidgetInfo?, appWidgetId: Int) {
        val widgetInfo = info ?: WidgetDefaults.widgetInfoFor(WidgetDefaults.sourceForWidgetId(appWidgetId)) ?: return
        val manager = AppWidgetManager.getInstance(context)
        rendererFor(context, widgetInfo).onOptionsUpdated(widgetInfo, manager, appWidgetId, manager.getAppWidgetOptions(appWidgetId))
        yield()
    }

    /** The views [widget] draws for weather and a location already at hand. */
    suspend fun loadSettings(widget: BaseWidget, appWidgetId: Int, options: Bundle, uiModel: WeatherUiModel, location: Location2): RemoteViews? =
        widget.updateViews(appWidgetId, options, uiModel, location)

    /** The intent that opens the app on [location] (its JSON in the "data" extra), or on its home screen. */
    suspend fun createLaunchIntent(context: Context, location: Location2?): Intent {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent()
        if (location != null) {
            val buffer = okio.Buffer()
            com.squareup.moshi.JsonWriter.of(buffer).use { location.writeJson(it) }
            intent.putExtra("data", buffer.readUtf8())
        }
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }

    /**
     * The views of widget [appWidgetId] of kind [info]: drawn from [uiModel] and [location] when both
     * are given, else loaded; the shared parts are bound as in [updateWidgets].
     */
    suspend fun buildViews(context: Context, info: WidgetInfo, manager: AppWidgetManager, appWidgetId: Int,
                           options: Bundle?, location: Location2?, uiModel: WeatherUiModel?): RemoteViews? {
        val widgetOptions = options ?: manager.getAppWidgetOptions(appWidgetId)
        val renderer = rendererFor(context, info)
        val views = if (location != null && uiModel != null) loadSettings(renderer, appWidgetId, widgetOptions, uiModel, location)
        else renderer.buildViews(appWidgetId, widgetOptions)
        return views?.also { applyOptionsToBuilt(context, info, appWidgetId, it, widgetOptions) }
    }

    /**
     * [applyOptions] on a renderer's views. Views holding one layout per size (API 31+) were bound
     * by their renderer, and RemoteViews refuses any change to them afterwards.
     */
    private fun applyOptionsToBuilt(context: Context, info: WidgetInfo, appWidgetId: Int, views: RemoteViews, options: Bundle?) {
        try {
            applyOptions(context, info, appWidgetId, views, options)
        } catch (e: RuntimeException) {
            if (android.os.Build.VERSION.SDK_INT < 31) throw e
        }
    }

    /** Shared option-dependent parts: hidden buttons and the button, clock and date taps. */
    @JvmStatic
    fun applyOptions(context: Context, info: WidgetInfo?, appWidgetId: Int, views: RemoteViews, options: Bundle?) {
        val hideSettings = options?.get("key_hidesettingsbtn") as? Boolean ?: WidgetDefaults.hideSettingsButton(appWidgetId)
        val hideRefresh = options?.get("key_hiderefreshbtn") as? Boolean ?: WidgetDefaults.hideRefreshButton(appWidgetId)
        views.setViewVisibility(R.id.settings_button, if (hideSettings) View.GONE else View.VISIBLE)
        views.setViewVisibility(R.id.refresh_button, if (hideRefresh) View.GONE else View.VISIBLE)
        val configure = Intent(context, WeatherWidgetConfigActivity::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        views.setOnClickPendingIntent(R.id.settings_button, PendingIntent.getActivity(context, appWidgetId, configure, FLAGS))
        if (info == null) return
        val refresh = Intent(WeatherWidgetProvider.ACTION_REFRESH_WIDGET).setComponent(info.componentName)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        views.setOnClickPendingIntent(R.id.refresh_button, PendingIntent.getBroadcast(context, appWidgetId, refresh, FLAGS))
        if (WidgetDefaults.hasClock(info.widgetType)) {
            val clock = WidgetDefaults.getClockApp(context)?.let { Intent(Intent.ACTION_MAIN).setComponent(it) }
                ?: Intent(AlarmClock.ACTION_SHOW_ALARMS)
            views.setOnClickPendingIntent(R.id.clock_panel, PendingIntent.getActivity(context, appWidgetId, clock.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), FLAGS))
        }
        if (WidgetDefaults.hasCalendar(info.widgetType)) {
            val calendar = WidgetDefaults.getCalendarApp(context)?.let { Intent(Intent.ACTION_MAIN).setComponent(it) }
                ?: Intent(Intent.ACTION_VIEW, CalendarContract.CONTENT_URI.buildUpon().appendPath("time").build())
            views.setOnClickPendingIntent(R.id.date_panel, PendingIntent.getActivity(context, appWidgetId, calendar.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), FLAGS))
        }
    }

    @JvmStatic
    fun bindCommon(context: Context, info: WidgetInfo?, appWidgetId: Int, views: RemoteViews, options: Bundle?) =
        applyOptions(context, info, appWidgetId, views, options)

    @JvmStatic
    fun renderWidget(context: Context, info: WidgetInfo?, appWidgetId: Int, views: RemoteViews, options: Bundle?) =
        applyOptions(context, info, appWidgetId, views, options)

    /** Shared weather-dependent parts: the location name (unless hidden), then [applyOptions]. */
    @JvmStatic
    fun renderWidget(context: Context, widgetInfo: WidgetInfo, views: RemoteViews, widgetId: Int,
                     location: Location2?, weatherApi: Any?, extras: Bundle?) {
        val hideName = extras?.get("key_hidelocname") as? Boolean ?: WidgetDefaults.hideLocationName(widgetId)
        views.setViewVisibility(R.id.location_name, if (hideName) View.GONE else View.VISIBLE)
        if (location?.name != null) views.setTextViewText(R.id.location_name, location.name)
        applyOptions(context, widgetInfo, widgetId, views, extras)
    }

    @JvmStatic
    fun render(context: Context, widgetInfo: WidgetInfo, views: RemoteViews, widgetId: Int, location: Location2?, weatherApi: Any?, extras: Bundle?) =
        renderWidget(context, widgetInfo, views, widgetId, location, weatherApi, extras)

    @JvmStatic
    fun bindWeather(context: Context, widgetInfo: WidgetInfo, views: RemoteViews, widgetId: Int, location: Location2?, weatherApi: Any?, extras: Bundle?) =
        renderWidget(context, widgetInfo, views, widgetId, location, weatherApi, extras)

    /** Current conditions on the common views, for the kinds without a renderer of their own. */
    open class SimpleWidget(context: Context, private val info: WidgetInfo) : BaseWidgetProvider(context) {
        override fun getDataSource(): WidgetInfo = info

        override suspend fun buildSizedViews(appWidgetId: Int, options: Bundle, uiModel: WeatherUiModel, location: Location2): RemoteViews {
            val views = RemoteViews(context.packageName, info.layoutId)
            views.setTextViewText(R.id.condition_temp, uiModel.temperature)
            views.setTextViewText(R.id.condition_weather, uiModel.condition)
            views.setTextViewText(R.id.condition_hi, uiModel.highTemp)
            views.setTextViewText(R.id.condition_lo, uiModel.lowTemp)
            val iconProvider = GlideHolder.instance().iconProvider()
            views.setImageViewResource(R.id.weather_icon, iconProvider.resourceFor(uiModel.icon))
            renderWidget(context, info, views, appWidgetId, location, null, options)
            bindClickHandlers(views, location, appWidgetId)
            return views
        }
    }

    /**
     * Current conditions, and the Now screen's forecast graph (RangeBarGraphPanel) of the stored
     * days drawn into a bitmap on graph_view, as wide as the widget and as high as it is below
     * the name and temperature rows.
     */
    class GraphWidget(context: Context, info: WidgetInfo) : SimpleWidget(context, info) {
        override suspend fun buildSizedViews(appWidgetId: Int, options: Bundle, uiModel: WeatherUiModel, location: Location2): RemoteViews {
            val views = super.buildSizedViews(appWidgetId, options, uiModel, location)
            val days = (weatherRepository.getForecast(location.query) as ForecastRow?)?.forecast ?: return views
            val panel = RangeBarGraphPanel(ContextThemeWrapper(context, android.R.style.Theme_DeviceDefault), null)
            panel.setGraphData(GraphDataMapper.toGraphData(context, days.take(context.resources.getInteger(R.integer.weathernow_max_forecasts))))
            val width = Checks.dpToPx(context, options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH).takeIf { it > 0 }?.toFloat() ?: 250f).toInt()
            val height = Checks.dpToPx(context, maxOf((options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT).takeIf { it > 0 } ?: 110) - 72, 96).toFloat()).toInt()
            panel.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
            panel.layout(0, 0, width, height)
            @Suppress("UNCHECKED_CAST")
            val graph = coroutineScope { (DrawToBitmapContinuation(panel, null) as suspend CoroutineScope.() -> Bitmap)(this) }
            views.setImageViewBitmap(R.id.graph_view, graph)
            return views
        }
    }
}
