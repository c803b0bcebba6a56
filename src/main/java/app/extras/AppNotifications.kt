/*
 * Posts at most one chance-of-rain notification per UTC day for the home location when a
 * background refresh calls checkChanceNotification. postChanceNotification first checks the user
 * setting, that a location is configured and that notifications are allowed. It then looks in the
 * stored minute-by-minute forecast for rain starting or stopping. Only when that posts nothing
 * does it look for an hourly forecast whose rain chance meets the user's threshold within three
 * hours. Both paths build the notification the same way, calling ensureNotificationChannel on API
 * 26+ and createChancePendingIntent, and the last-notification time is saved only after something
 * was posted.
 */
package app.extras

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.torraria.forecast.R
import com.torraria.forecast.main.MainActivity
import kotlinx.coroutines.flow.SharingStarted
import prefs.AppPreferences as SettingsRegistry
import location.Location2 as LocationData
import notifications.ChannelCompat
import app.session.LocationFetcher as SettingsManager
import util.NotificationUtils
import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/**
 * The app's own parts of [AppHelper] that the app's files call: the chance-of-rain notification of a
 * background refresh ([checkChanceNotification] and what it calls) and the [zeroHandler] sharing
 * policy of the Now screen's view model.
 *
 * AppHelper itself stays out of the build: it is an R8 merge of these app parts with library
 * internals (databinding, DataStore, kotlin-reflect, Glide, OkHttp, ProfileInstaller, ...) that app
 * code can neither implement nor call. The bodies here are AppHelper's, with the libraries' real
 * names in place of the shrunk ones.
 */
class AppNotifications() {

    companion object {
        @JvmField
        val DEFAULT = AppNotifications()

        /**
         * SharingStarted.Eagerly. R8 merged kotlinx-coroutines' StartedEagerly and StartedLazily
         * into one class told apart by an id: 0 is Eagerly (AppHelper.KIND_ZERO), 1 is Lazily
         * (AppHelper.KIND_ONE).
         */
        @JvmField
        val zeroHandler: SharingStarted = SharingStarted.Eagerly

        @JvmStatic
        fun createChancePendingIntent(context: Context, a: LocationData): PendingIntent {
            // The flags open the main screen as a fresh task, clearing whatever activities were
            // already on the stack.
            val intent = Intent(context.applicationContext, MainActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            // The location's hash is the request code, so each location gets its own pending
            // intent; FLAG_UPDATE_CURRENT reuses an existing one for the same location.
            return PendingIntent.getActivity(
                context,
                a.hashCode(),
                intent,
                NotificationUtils.withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)
            )
        }

        @JvmStatic
        fun ensureNotificationChannel(context: Context) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // An existing channel is reused, and its name is set again below either way.
            var channel = ChannelCompat.findChannel(notificationManager)
            val channelName: String = context.getString(R.string.not_channel_name_precipnotification)
            if (channel == null) {
                ChannelCompat.prepare()
                channel = ChannelCompat.createChannel(channelName)
            }
            // Setting the name on every call keeps a channel that already exists in step with the
            // current language, since createNotificationChannel updates the name of an existing
            // channel.
            channel.name = channelName
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * The chance-of-rain check of a background refresh (null context: the app's). Returns Unit.
     */
    suspend fun checkChanceNotification(context: Context?): Any? {
        // With a null context, the context from the app's settings environment is used.
        postChanceNotification(context ?: SettingsRegistry.environment().context)
        return Unit
    }

    suspend fun postChanceNotification(context: Context) {
        val settingsManager = SettingsManager(context.applicationContext)
        val preferences = settingsManager.preferences
        // Any one of these gates ends the check with nothing posted and nothing saved: the chance
        // notification setting is off, no location is configured, or notifications are disabled
        // for the app.
        if (!preferences.getBoolean("key_popchancenotification", false) || !settingsManager.isConfigured() ||
            !NotificationUtils.areNotificationsEnabled(context)
        ) {
            return
        }
        val now = ZonedDateTime.now(ZoneOffset.UTC)
        // With no stored time, the epoch is used, a date that never equals today, so the first
        // check is never blocked.
        val lastNotificationTime = if (!preferences.contains("key_lastchancenotificationtime")) {
            Instant.EPOCH.atZone(ZoneOffset.UTC)
        } else {
            ZonedDateTime.parse(
                preferences.getString("key_lastchancenotificationtime", "1970-01-01T00:00:00Z"),
                DateTimeFormatter.ISO_ZONED_DATE_TIME
            )
        }
        // At most one notification per UTC day
        if (now.toLocalDate().isEqual(lastNotificationTime.withZoneSameInstant(ZoneOffset.UTC).toLocalDate())) {
            return
        }
        val location = settingsManager.getHomeLocation() ?: return
        // The minute-by-minute forecast is part of the location's stored forecasts row.
        val minutecast = settingsManager.weatherDao().getForecast(location.query)
        val upcomingMinutes = minutecast?.minForecast?.filter {
            // Only minutes from now onward count. The comparison is by instant, so the location's
            // zone does not change which minutes pass.
            !it.time.isBefore(now.withZoneSameInstant(location.zone()))
        }

        var minutelyPosted = false
        if (!upcomingMinutes.isNullOrEmpty()) {
            // It is raining now if any upcoming minute within 5 minutes of the current minute has
            // rain above 0 mm.
            val rainingNow = upcomingMinutes.firstOrNull {
                val nowMinute = now.truncatedTo(ChronoUnit.MINUTES)
                Duration.between(nowMinute, it.time.truncatedTo(ChronoUnit.MINUTES)).abs().toMinutes() <= 5L &&
                        it.rainMm.toFloat() > 0.0f
            }
            // If it is raining now, the change looked for is the first later dry minute, and the
            // stopping text is used. Otherwise it is the first later rainy minute, and the
            // starting text is used.
            val changeMinute = if (rainingNow != null) {
                upcomingMinutes.firstOrNull {
                    it.time.truncatedTo(ChronoUnit.MINUTES).isAfter(rainingNow.time) && it.rainMm.toFloat() <= 0.0f
                }
            } else {
                upcomingMinutes.firstOrNull {
                    it.time.truncatedTo(ChronoUnit.MINUTES).isAfter(now.truncatedTo(ChronoUnit.MINUTES)) &&
                            it.rainMm.toFloat() > 0.0f
                }
            }
            if (changeMinute != null) {
                if (Build.VERSION.SDK_INT >= 26) {
                    ensureNotificationChannel(context)
                }
                val iconProvider = com.bumptech.glide.GlideHolder.instance().iconProvider()
                val formatRes = if (rainingNow != null) {
                    R.string.precipitation_minutely_stopping_text_format
                } else {
                    R.string.precipitation_minutely_starting_text_format
                }
                val minutes = Duration.between(now, changeMinute.time).toMinutes()
                // Under two hours, the 30 in the refresh_30min text is replaced by the minute
                // count, e.g. 45. From two hours on, the 12 in refresh_12hrs is replaced by whole
                // hours, e.g. 150 minutes gives 2.
                val text = if (minutes < 120L) {
                    val refreshText = context.getString(R.string.refresh_30min)
                    context.getString(formatRes, refreshText.replace("30", minutes.toString()))
                } else {
                    val refreshText = context.getString(R.string.refresh_12hrs)
                    context.getString(formatRes, refreshText.replace("12", (minutes / 60).toString()))
                }
                val builder = NotificationCompat.Builder(context, "SimpleWeather.chancenotification")
                builder.setOnlyAlertOnce(true)
                builder.setAutoCancel(true)
                builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
                builder.setContentIntent(createChancePendingIntent(context, location))
                builder.setContentText(text)
                builder.setContentTitle(location.name)
                val useOwnIcon = iconProvider.isSupported()
                if (useOwnIcon) {
                    // The app's own icon provider is used when it reports support; otherwise the
                    // fixed wi-icon-maker provider supplies the same glyph.
                    builder.setSmallIcon(iconProvider.getIconResource("\uf084"))
                } else {
                    builder.setSmallIcon(iconProvider.getProvider("wi-icon-maker").getIconResource("\uf084"))
                }
                val notificationManager = ContextCompat.getSystemService(context, NotificationManager::class.java)!!
                // Tag and location hash together form the notification's identity, so a newer
                // notification for the same location replaces the older one.
                notificationManager.notify("SimpleWeather.chancenotification", location.hashCode(), builder.build())
                minutelyPosted = true
            }
        }
        if (minutelyPosted) {
            settingsManager.setLastChanceNotificationTime(now)
            return
        }

        // The hourly rows are read from the start of the current hour in the location's zone, up
        // to 12 of them.
        val startTime = now.withZoneSameInstant(location.zone()).truncatedTo(ChronoUnit.HOURS)
        val hourlyForecasts = settingsManager.getHourlyForecasts(location.query, 12, startTime)

        var hourlyPosted = false
        if (!hourlyForecasts.isNullOrEmpty()) {
            val chanceForecast = hourlyForecasts.firstOrNull { forecast ->
                if (forecast.details?.pop() != null) {
                    val pop = forecast.details.pop().toInt()
                    // The threshold is read for each forecast. An unset or non-numeric value falls
                    // back to 60, so a 60% chance qualifies and 59% does not.
                    val thresholdText = SettingsRegistry.getSettingsManager().preferences.getString("key_popchancepct", "60")
                    val threshold = thresholdText?.toIntOrNull() ?: 60
                    pop >= threshold
                } else {
                    false
                }
            }
            // Only the first forecast that meets the threshold is considered, and only if it is at
            // most 3 hours after the current hour's start. For example, at 14:20 a 17:00 forecast
            // gives 3 hours and is posted, while an 18:00 forecast is not.
            if (chanceForecast != null &&
                Duration.between(now.truncatedTo(ChronoUnit.HOURS), chanceForecast.time).toHours() <= 3L
            ) {
                if (Build.VERSION.SDK_INT >= 26) {
                    ensureNotificationChannel(context)
                }
                val iconProvider = com.bumptech.glide.GlideHolder.instance().iconProvider()
                val minutes = Duration.between(now, chanceForecast.time).toMinutes()
                // Within an hour, the next-hour text with the chance is used. Later times use the
                // same minute or hour substitution as the minutely path, e.g. at 14:20 a 16:00
                // forecast is 100 minutes away.
                val text = if (minutes <= 60L) {
                    context.getString(R.string.precipitation_nexthour_text_format, chanceForecast.details.pop())
                } else if (minutes < 120L) {
                    val refreshText = context.getString(R.string.refresh_30min)
                    context.getString(
                        R.string.precipitation_text_format,
                        chanceForecast.details.pop(),
                        refreshText.replace("30", minutes.toString())
                    )
                } else {
                    val refreshText = context.getString(R.string.refresh_12hrs)
                    context.getString(
                        R.string.precipitation_text_format,
                        chanceForecast.details.pop(),
                        refreshText.replace("12", (minutes / 60).toString())
                    )
                }
                val builder = NotificationCompat.Builder(context, "SimpleWeather.chancenotification")
                builder.setOnlyAlertOnce(true)
                builder.setAutoCancel(true)
                builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
                builder.setContentIntent(createChancePendingIntent(context, location))
                builder.setContentText(text)
                builder.setContentTitle(location.name)
                val useOwnIcon = iconProvider.isSupported()
                if (useOwnIcon) {
                    builder.setSmallIcon(iconProvider.getIconResource("\uf084"))
                } else {
                    builder.setSmallIcon(iconProvider.getProvider("wi-icon-maker").getIconResource("\uf084"))
                }
                val notificationManager = ContextCompat.getSystemService(context, NotificationManager::class.java)!!
                notificationManager.notify("SimpleWeather.chancenotification", location.hashCode(), builder.build())
                hourlyPosted = true
            }
        }
        // Nothing was posted, so the stored time is left alone and a later refresh that day may
        // still notify.
        if (!hourlyPosted) {
            return
        }
        settingsManager.setLastChanceNotificationTime(now)
    }
}
