package app.widget2

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.provider.AlarmClock
import android.provider.CalendarContract
import android.view.View
import com.squareup.moshi.JsonWriter
import com.torraria.forecast.R
import com.torraria.forecast.widgets.WeatherWidgetConfigActivity
import com.torraria.forecast.widgets.WeatherWidgetProvider
import okio.Buffer
import app.widget.WidgetRenderer
import com.bumptech.glide.GlideHolder
import com.torraria.shared_resources.weatherdata.model.ForecastRow
import com.torraria.shared_resources.weatherdata.model.HourlyForecast
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.temporal.ChronoUnit
import java.util.Locale
import kotlin.math.roundToInt
import android.os.Bundle
import android.widget.RemoteViews
import app.weather.ui.WeatherUiModel
import app.widget.WidgetDefaults
import app.widget.WidgetInfo
import com.torraria.shared_resources.weatherdata.model.WeatherData
import location.Location2
import prefs.AppPreferences
import weathersync.SyncContext
import weathersync.SyncOptions

/**
 * Base of the widget renderers: loads locations and stored (or fresh) weather, and names the
 * hooks the renderers override. A renderer gives its WidgetInfo under one of the getter names
 * and reacts to option changes under one of the hook names; [onOptionsUpdated] runs them all.
 */
abstract class BaseWidget(val context: Context) {
    val locationFetcher = WidgetLocations

    open suspend fun loadForecasts(appWidgetId: Int, extras: Bundle): RemoteViews? = null

    /** The full views of the widget, or null when it has no location or no weather yet. */
    open suspend fun buildViews(appWidgetId: Int, options: Bundle): RemoteViews? = loadForecasts(appWidgetId, options)

    /** Stored weather when still fresh, else a new fetch (saved). */
    suspend fun loadWeatherData(location: Location2): WeatherData? = SyncContext(location).fetch(SyncOptions())
    suspend fun loadWeather(location: Location2): WeatherData? = loadWeatherData(location)

    open fun getDataSource(): WidgetInfo? = null
    open fun getWidgetState(): WidgetInfo? = null
    open fun getWidgetConfig(): WidgetInfo? = null
    open fun getDefaultSettings(): WidgetInfo? = null
    open fun createConfig(): WidgetInfo? = null
    open fun getStateDefinition(): WidgetInfo? = null
    fun widgetInfo(): WidgetInfo? = getDataSource() ?: getWidgetState() ?: getWidgetConfig()
        ?: getDefaultSettings() ?: createConfig() ?: getStateDefinition()

    open fun updateAppWidgetOptions(info: WidgetInfo, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle) {}
    open fun updateForOptions(widgetInfo: WidgetInfo, appWidgetManager: AppWidgetManager, widgetId: Int, newOptions: Bundle): Any? = null
    open fun updateForSize(info: WidgetInfo, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle) {}
    open fun updateWidgetOptions(info: WidgetInfo, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle) {}
    open fun updateWidget(widgetInfo: WidgetInfo, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle) {}
    open fun onOptionsChanged(widgetInfo: WidgetInfo?, widgetManager: AppWidgetManager, widgetId: Int, newOptions: Bundle) {}

    /** A resize or option change of a drawn widget: the renderer's partial update. */
    fun onOptionsUpdated(info: WidgetInfo, manager: AppWidgetManager, appWidgetId: Int, options: Bundle) {
        updateAppWidgetOptions(info, manager, appWidgetId, options)
        updateForOptions(info, manager, appWidgetId, options)
        updateForSize(info, manager, appWidgetId, options)
        updateWidgetOptions(info, manager, appWidgetId, options)
        updateWidget(info, manager, appWidgetId, options)
        onOptionsChanged(info, manager, appWidgetId, options)
    }

    val settings get() = AppPreferences.getInstance()
    val weatherRepository get() = AppPreferences.getInstance().weatherDao()

    private fun activityIntent(intent: Intent, requestCode: Int): PendingIntent = PendingIntent.getActivity(
        context, requestCode, intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

    /** Opens the calendar app chosen for the widgets, else the system calendar. */
    fun datePanelIntent(): PendingIntent = activityIntent(WidgetDefaults.getCalendarApp(context)
        ?.let { Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(it) }
        ?: Intent(Intent.ACTION_VIEW, CalendarContract.CONTENT_URI.buildUpon().appendPath("time").build()), -2)
    fun getDatePendingIntent() = datePanelIntent()
    fun dateClickIntent() = datePanelIntent()
    fun dateIntent() = datePanelIntent()
    fun clickIntent() = datePanelIntent()

    /** Opens the clock app chosen for the widgets, else the system alarms screen. */
    fun clockPanelIntent(): PendingIntent = activityIntent(WidgetDefaults.getClockApp(context)
        ?.let { Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(it) }
        ?: Intent(AlarmClock.ACTION_SHOW_ALARMS), -3)
    fun getClockPendingIntent() = clockPanelIntent()
    fun clockClickIntent() = clockPanelIntent()
    fun clockIntent() = clockPanelIntent()

    /** Opens the app on [location] (its JSON as the "data" extra), or on the home screen. */
    fun locationIntent(location: Location2?): PendingIntent {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent()
        if (location != null) {
            val buffer = Buffer()
            JsonWriter.of(buffer).use { it.serializeNulls = true; location.writeJson(it) }
            intent.putExtra("data", buffer.readUtf8())
        }
        return activityIntent(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK), (location?.query ?: "").hashCode())
    }

    /** The location name on the location_name view. */
    fun bindLocation(location: Location2?, views: RemoteViews) {
        location?.name?.let { views.setTextViewText(R.id.location_name, it) }
    }
    fun applyLocation(location: Location2?, views: RemoteViews) = bindLocation(location, views)
    fun applyLocationText(location: Location2?, views: RemoteViews) = bindLocation(location, views)

    /** Taps: the widget opens its location in the app, the settings button the configure screen. */
    fun bindClickHandlers(views: RemoteViews, location: Location2?, appWidgetId: Int) {
        views.setOnClickPendingIntent(R.id.widget, locationIntent(location))
        val configure = Intent(context, WeatherWidgetConfigActivity::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        views.setOnClickPendingIntent(R.id.settings_button, activityIntent(configure, appWidgetId))
        bindRefreshAction(views, appWidgetId)
    }
    fun bindLocation(views: RemoteViews, location: Location2?, appWidgetId: Int) {
        bindLocation(location, views)
        bindClickHandlers(views, location, appWidgetId)
    }
    fun bindText(views: RemoteViews, location: Location2?, appWidgetId: Int) = bindClickHandlers(views, location, appWidgetId)
    fun applyLocationData(views: RemoteViews, location: Location2?, appWidgetId: Int) = bindClickHandlers(views, location, appWidgetId)
    fun applyLocationInfo(views: RemoteViews, location: Location2?, appWidgetId: Int) = bindClickHandlers(views, location, appWidgetId)
    fun applyStatus(views: RemoteViews, location: Location2?, appWidgetId: Int) = bindClickHandlers(views, location, appWidgetId)
    fun fetchStatus(location: Location2?, views: RemoteViews) = bindLocation(location, views)

    /** The refresh button redraws this widget (through its provider). */
    fun bindRefreshAction(views: RemoteViews, appWidgetId: Int) {
        val info = widgetInfo() ?: return
        val refresh = Intent(WeatherWidgetProvider.ACTION_REFRESH_WIDGET).setComponent(info.componentName)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        views.setOnClickPendingIntent(R.id.refresh_button, PendingIntent.getBroadcast(
            context, appWidgetId, refresh, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
    }
    fun applyVisibility(views: RemoteViews, appWidgetId: Int) = bindRefreshAction(views, appWidgetId)
    fun bindClicks(views: RemoteViews, appWidgetId: Int) = bindRefreshAction(views, appWidgetId)

    /** Buttons hidden per the options (else the widget's settings), and the button taps. */
    fun bindWidgetState(info: WidgetInfo?, appWidgetId: Int, views: RemoteViews, options: Bundle) {
        val hideSettings = options.get("key_hidesettingsbtn") as? Boolean ?: WidgetDefaults.hideSettingsButton(appWidgetId)
        val hideRefresh = options.get("key_hiderefreshbtn") as? Boolean ?: WidgetDefaults.hideRefreshButton(appWidgetId)
        views.setViewVisibility(R.id.settings_button, if (hideSettings) View.GONE else View.VISIBLE)
        views.setViewVisibility(R.id.refresh_button, if (hideRefresh) View.GONE else View.VISIBLE)
        app.widget.WidgetRenderer.applyOptions(context, info ?: widgetInfo(), appWidgetId, views, options)
    }
    fun applyCommonViews(info: WidgetInfo?, appWidgetId: Int, views: RemoteViews, options: Bundle) =
        bindWidgetState(info, appWidgetId, views, options)
    fun applyCommonViews(views: RemoteViews, appWidgetId: Int) = bindWidgetState(null, appWidgetId, views, Bundle.EMPTY)

    /** The stored daily (forecast1..6) and hourly (hrforecast1..6) rows of [location]. */
    suspend fun bindAsyncData(location: Location2?, views: RemoteViews) {
        val key = location?.query ?: return
        val dao = weatherRepository
        val daily = (dao.getForecast(key) as ForecastRow?)?.forecast.orEmpty()
        val zone = location.zoneOffset() ?: ZoneOffset.UTC
        val start = ZonedDateTime.now(zone).truncatedTo(ChronoUnit.HOURS)
        val hourly = (dao.getHourlyForecasts(key, 6, start) as List<HourlyForecast>?).orEmpty()
        val fahrenheit = "F" == AppPreferences.getInstance().temperatureFormat
        fun temp(f: Float?, c: Float?) = (if (fahrenheit) f else c)?.let { "${it.roundToInt()}\u00B0" } ?: "--"
        val icons = GlideHolder.instance().iconProvider()
        val dayFormat = DateTimeFormatter.ofPattern("EEE", Locale.getDefault())
        val hourFormat = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
        for (i in 1..6) {
            val day = daily.getOrNull(i - 1)
            WidgetRenderer.idFor("forecast$i")?.let { views.setViewVisibility(it, if (day == null) View.GONE else View.VISIBLE) }
            if (day != null) {
                WidgetRenderer.idFor("forecast${i}_date")?.let { views.setTextViewText(it, day.date?.format(dayFormat)) }
                WidgetRenderer.idFor("forecast${i}_hi")?.let { views.setTextViewText(it, temp(day.maxTempF, day.maxTempC)) }
                WidgetRenderer.idFor("forecast${i}_lo")?.let { views.setTextViewText(it, temp(day.minTempF, day.minTempC)) }
                WidgetRenderer.idFor("forecast${i}_icon")?.let { views.setImageViewResource(it, icons.resourceFor(day.icon)) }
            }
            val hour = hourly.getOrNull(i - 1)
            WidgetRenderer.idFor("hrforecast$i")?.let { views.setViewVisibility(it, if (hour == null) View.GONE else View.VISIBLE) }
            if (hour != null) {
                WidgetRenderer.idFor("hrforecast${i}_date")?.let { views.setTextViewText(it, hour.time?.withZoneSameInstant(zone)?.format(hourFormat)) }
                WidgetRenderer.idFor("hrforecast${i}_hi")?.let { views.setTextViewText(it, temp(hour.tempF, hour.tempC)) }
                WidgetRenderer.idFor("hrforecast${i}_icon")?.let { views.setImageViewResource(it, icons.resourceFor(hour.icon)) }
            }
        }
    }

    /** The stored forecast and alert data of [location] on the numbered views the layout has. */
    suspend fun loadAlerts(location: Location2?, views: RemoteViews) = bindAsyncData(location, views)

    /** A widget set to a transparent background shows no background image. */
    fun applyColors(views: RemoteViews, appWidgetId: Int) {
        if (WidgetDefaults.backgroundColor(appWidgetId) == app.widget.BackgroundColor.TRANSPARENT) {
            views.setImageViewBitmap(R.id.widgetBackground, null)
        }
    }

    /**
     * A current-conditions background (kinds without a fixed one): the photo the Now screen shows
     * for the weather's condition, loaded onto widgetBackground by [BackgroundLoader].
     */
    suspend fun loadBackground(appWidgetId: Int, views: RemoteViews, uiModel: WeatherUiModel, options: Bundle) {
        val type = widgetInfo()?.widgetType ?: return
        if (WidgetDefaults.backgroundColor(appWidgetId) != app.widget.BackgroundColor.CURRENT_CONDITIONS ||
            WidgetDefaults.hasFixedBackground(type)) return
        val url = util.AddressMapper.loadWeatherImage(uiModel.source ?: return)?.imageUrl ?: return
        BackgroundLoader(options, context, appWidgetId, url, views).load()
    }

    /** Records the time of this redraw and names it on the refresh button ("Updated 10:42"). */
    fun bindLastUpdate(views: RemoteViews, appWidgetId: Int) {
        val now = java.time.LocalDateTime.now()
        WidgetDefaults.prefs(appWidgetId).edit().putString("key_lastupdated", now.toString()).apply()
        val time = now.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))
        views.setContentDescription(R.id.refresh_button, context.getString(R.string.update_prefix) + " " + time)
    }

    /**
     * The views of this widget for the given weather and location (no loading): the renderer's
     * sized views, or its weather update, or a full build when the kind has neither.
     */
    open suspend fun updateViews(appWidgetId: Int, options: Bundle, uiModel: WeatherUiModel, location: Location2): RemoteViews? =
        when (this) {
            is BaseWidgetProvider -> buildSizedViews(appWidgetId, options, uiModel, location)
            is BaseWeatherWidget -> updateWidgetAsync(appWidgetId, options, uiModel, location)
                ?: updateWithData(appWidgetId, options, uiModel, location)
            else -> buildViews(appWidgetId, options)
        }

    suspend fun updateContent(appWidgetId: Int, options: Bundle, uiModel: WeatherUiModel, location: Location2) =
        updateViews(appWidgetId, options, uiModel, location)

    suspend fun refreshWeatherWidget(appWidgetId: Int, options: Bundle, uiModel: WeatherUiModel, location: Location2) =
        updateViews(appWidgetId, options, uiModel, location)

    /** As [updateViews], with the stored forecast rows of the location added. */
    suspend fun updateExtras(appWidgetId: Int, options: Bundle, uiModel: WeatherUiModel, location: Location2): RemoteViews? =
        updateViews(appWidgetId, options, uiModel, location)?.also { bindAsyncData(location, it) }

    /** Draws [appWidgetIds] and hands the views to the launcher. */
    suspend fun provideRemoteView(manager: AppWidgetManager, appWidgetIds: IntArray) {
        for (id in appWidgetIds) {
            val views = buildViews(id, manager.getAppWidgetOptions(id)) ?: continue
            manager.updateAppWidget(id, views)
        }
    }

    /** Loads the weather of the sync context's location (stored when fresh, else fetched). */
    suspend fun sendLoading(sync: SyncContext): WeatherData? = sync.fetch(SyncOptions())

    /** A refresh of one widget (the appWidgetId extra): redraws it; false when the intent names none. */
    suspend fun handleIntent(intent: Intent): Boolean {
        val id = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        if (id == AppWidgetManager.INVALID_APPWIDGET_ID) return false
        provideRemoteView(AppWidgetManager.getInstance(context), intArrayOf(id))
        return true
    }

    /** Saved locations by key, for the widgets ("GPS" is the home location). */
    object WidgetLocations {
        suspend fun fetchCurrentLocation(): Location2? = AppPreferences.locationRepository().getHomeLocation()
        suspend fun fetchLocation(key: String): Location2? =
            AppPreferences.locationRepository().getAll().firstOrNull { it.query == key }
    }
}

/** A renderer that draws one location's weather through [updateWidgetAsync] or [updateWithData]. */
abstract class BaseWeatherWidget(context: Context, val hasClock: Boolean) : BaseWidget(context) {
    open suspend fun updateWidgetAsync(appWidgetId: Int, newOptions: Bundle, uiModel: WeatherUiModel, location: Location2?): RemoteViews? = null
    open suspend fun updateWithData(appWidgetId: Int, options: Bundle, weather: WeatherUiModel, location: Location2?): RemoteViews? = null

    /** The taps and button states of the drawn views (hidden buttons per [options], else the widget's settings). */
    suspend fun setActions(views: RemoteViews, appWidgetId: Int, options: Bundle, location: Location2?,
                           uiModel: WeatherUiModel?, style: app.widget.BackgroundStyle?, info: WidgetInfo?) {
        bindWidgetState(info ?: widgetInfo(), appWidgetId, views, options)
        bindClickHandlers(views, location, appWidgetId)
    }

    override suspend fun buildViews(appWidgetId: Int, options: Bundle): RemoteViews? {
        val location = LocationLookup(appWidgetId, this).execute() ?: return null
        val uiModel = WeatherUiModel(loadWeatherData(location) ?: return null)
        return (updateWidgetAsync(appWidgetId, options, uiModel, location)
            ?: updateWithData(appWidgetId, options, uiModel, location))
            ?.also { loadBackground(appWidgetId, it, uiModel, options) }
    }
}

/** The location a widget shows (its first chosen location; "GPS" is the home location). */
class LocationLookup(private val appWidgetId: Int, @Suppress("unused") private val widget: BaseWidget) {
    suspend fun execute(): Location2? = WidgetDefaults.defaultLocation(appWidgetId)
}
