package repository

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.graphics.drawable.IconCompat
import app.sqlite.DailyNotificationScheduler
import app.util.ColorMathUtils
import app.weather.ui.WeatherUiModel
import com.torraria.forecast.R
import com.torraria.forecast.main.MainActivity
import com.torraria.shared_resources.weatherdata.model.DayForecast
import com.torraria.shared_resources.weatherdata.model.WeatherData
import location.Location2
import prefs.AppPreferences
import util.NotificationUtils
import weathersync.SyncContext
import weathersync.SyncOptions

/**
 * The weather behind the app's own notifications: the daily summary (refresh) and the ongoing
 * current-conditions notification (buildNotification), both for the home location.
 */
object WeatherRepository {
    const val DAILY_CHANNEL_ID = "SimpleWeather.dailynotif"
    const val WEATHER_CHANNEL_ID = "SimpleWeather.weathernotif"
    private const val DAILY_NOTIFICATION_ID = 1002

    /**
     * Posts the daily summary when key_dailynotification is on, then schedules tomorrow's. The
     * scheduling replaces the unique work that is running this call, so it comes last.
     */
    @JvmStatic
    suspend fun refresh(context: Context) {
        val appContext = context.applicationContext
        val settings = AppPreferences.getInstance()
        if (settings.preferences.getBoolean("key_dailynotification", false) && settings.isSetupComplete) {
            try {
                val location = load(appContext) as Location2?
                val weather = location?.let { fetchCurrent(it, 0) as WeatherData? }
                if (location != null && weather != null && NotificationUtils.areNotificationsEnabled(appContext)) {
                    NotificationManagerCompat.from(appContext)
                        .notify(DAILY_NOTIFICATION_ID, buildDaily(appContext, location, weather))
                }
            } catch (e: Exception) {
                ColorMathUtils.log(Log.ERROR, e, "%s: daily notification error", "DailyWeatherNotificationWorker")
            }
            // In the updater-service mode a daily alarm posts it instead.
            if (!platform.Platform.useForegroundService()) {
                DailyNotificationScheduler.enqueueDailyNotification(appContext)
            }
        }
    }

    /** The home location, or null without one. */
    suspend fun load(context: Context?): Any? {
        return AppPreferences.getInstance().locationRepository().getHomeLocation()
    }

    /** The weather of [location]: stored while fresh, fetched otherwise (bit 1 of flags forces a fetch). */
    suspend fun fetchCurrent(location: Location2?, flags: Int): Any? {
        if (location == null) return null
        return SyncContext(location).fetch(SyncOptions().apply { forceRefresh = flags and 1 != 0 })
    }

    /** The first [days] daily forecasts of [location] (all when days is 0), or null. */
    suspend fun fetchDaily(location: Location2?, days: Int): Any? {
        val daily: List<DayForecast> = (fetchCurrent(location, 0) as WeatherData?)?.daily ?: return null
        return if (days > 0) daily.take(days) else daily
    }

    /**
     * The ongoing notification: temperature and condition as the title, the location as the text,
     * high and low below, and the small icon that key_notificationicon picks. [ongoing] false makes a
     * dismissible copy.
     */
    suspend fun buildNotification(context: Context?, location: Location2?, weather: WeatherData?, ongoing: Any?): Any? {
        val ctx = context ?: AppPreferences.environment().context
        if (location == null || weather == null) return null
        if (Build.VERSION.SDK_INT >= 26) {
            ensureChannel(ctx, WEATHER_CHANNEL_ID, R.string.not_channel_name_weather, NotificationManager.IMPORTANCE_LOW)
        }
        val model = WeatherUiModel(weather)
        val builder = NotificationCompat.Builder(ctx, WEATHER_CHANNEL_ID)
            .setContentTitle(listOfNotNull(model.temperature, model.condition).joinToString(" – "))
            .setContentText(location.name)
            .setOngoing(ongoing != false)
            .setOnlyAlertOnce(true)
            .setSilent(true)
            .setShowWhen(true)
            .setWhen(weather.updateTime?.toInstant()?.toEpochMilli() ?: System.currentTimeMillis())
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setContentIntent(openApp(ctx, location))
        // key_notificationicon: "1" shows the condition's icon, otherwise (the default "0") the temperature.
        if (AppPreferences.getInstance().preferences.getString("key_notificationicon", "0") == "1") {
            builder.setSmallIcon(com.bumptech.glide.GlideHolder.instance().iconProvider().getIconResource(model.icon))
        } else {
            builder.setSmallIcon(IconCompat.createWithBitmap(temperatureIcon(model.temperature ?: "")))
        }
        if (model.highTemp != null || model.lowTemp != null) {
            builder.setSubText(ctx.getString(R.string.label_high_low, model.highTemp ?: "--", model.lowTemp ?: "--"))
        }
        return builder.build()
    }

    /** The temperature's digits and degree sign in white on a clear square, as the status bar shows small icons. */
    private fun temperatureIcon(temperature: String): Bitmap {
        val text = temperature.trimEnd { it.isLetter() }
        val bitmap = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE; typeface = Typeface.DEFAULT_BOLD; textAlign = Paint.Align.CENTER; textSize = 44f
        }
        Canvas(bitmap).drawText(text, 48f, 48f - (paint.ascent() + paint.descent()) / 2, paint)
        return bitmap
    }

    private fun buildDaily(context: Context, location: Location2, weather: WeatherData): Notification {
        if (Build.VERSION.SDK_INT >= 26) {
            ensureChannel(context, DAILY_CHANNEL_ID, R.string.not_channel_name_dailynotification, NotificationManager.IMPORTANCE_DEFAULT)
        }
        val model = WeatherUiModel(weather)
        val text = listOfNotNull(
            model.condition,
            highLow(context, model)
        ).joinToString(". ")
        return NotificationCompat.Builder(context, DAILY_CHANNEL_ID)
            .setSmallIcon(R.drawable.wi_cloud_refresh)
            .setContentTitle(location.name)
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(model.summary ?: text))
            .setAutoCancel(true)
            .setContentIntent(openApp(context, location))
            .build()
    }

    private fun highLow(context: Context, model: WeatherUiModel): String? =
        if (model.highTemp == null && model.lowTemp == null) null
        else context.getString(R.string.label_high_low, model.highTemp ?: "--", model.lowTemp ?: "--")

    /** Opens the main screen on a fresh task. */
    private fun openApp(context: Context, location: Location2): PendingIntent {
        val intent = Intent(context, MainActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        return PendingIntent.getActivity(
            context, location.hashCode(), intent,
            NotificationUtils.withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        )
    }

    /** Creates the channel, or renames it for the current language. API 26 and later. */
    @JvmStatic
    fun ensureChannel(context: Context, id: String, nameRes: Int, importance: Int) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val name = context.getString(nameRes)
        val channel = manager.getNotificationChannel(id) ?: NotificationChannel(id, name, importance)
        channel.name = name
        channel.setShowBadge(false)
        manager.createNotificationChannel(channel)
    }
}
