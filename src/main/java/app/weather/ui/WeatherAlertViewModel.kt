/*
 * Builds the display strings for one weather alert once, at construction: how long ago it was
 * issued, the localized expiry text and an optional prefixed credit. The strings come from Android
 * resources, using the context that GlideHolder supplies. Because timeAgo is computed only once,
 * it reflects the moment the object was made. Since equals and hashCode include every derived
 * field, two objects built from the same alert at different times can compare unequal.
 */
package app.weather.ui

import com.torraria.forecast.R
import app.analytics.DateFormatter
import com.bumptech.glide.GlideHolder
import com.torraria.shared_resources.weatherdata.model.AlertSeverity
import com.torraria.shared_resources.weatherdata.model.AlertType
import com.torraria.shared_resources.weatherdata.model.WeatherAlert
import java.time.Duration
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlin.math.floor
import app.locale.Locales

/**
 * Display values derived from a WeatherAlert.
 */
class WeatherAlertViewModel(alert: WeatherAlert) {

    /** Type of the alert */
    @JvmField
    val alertType: AlertType

    val title: String

    val message: String

    /** Severity of the alert */
    @JvmField
    val severity: AlertSeverity

    var credit: String? = null

    val timeAgo: String

    val validUntil: String

    init {
        val context = GlideHolder.instance().context()
        alertType = alert.type
        severity = alert.severity
        title = alert.title
        message = alert.message
        // This is an absolute Duration, not minutes, so an issue time in the future gives the same
        // age as one equally far in the past.
        val minutesAgo = Duration.between(ZonedDateTime.now(ZoneOffset.UTC), alert.issued).abs()
        // The largest whole unit wins because toDays and toHours truncate. For 1 h 30 min, toDays
        // is 0 and toHours is 1, so the hour string gets 1. Anything under a minute falls through
        // to seconds.
        timeAgo = when {
            minutesAgo.toDays() >= 1 -> context.getString(R.string.datetime_day_ago, floor(minutesAgo.toDays().toDouble()).toInt())
            minutesAgo.toHours() >= 1 -> context.getString(R.string.datetime_hr_ago, floor(minutesAgo.toHours().toDouble()).toInt())
            minutesAgo.toMinutes() >= 1 -> context.getString(R.string.datetime_min_ago, floor(minutesAgo.toMinutes().toDouble()).toInt())
            else -> context.getString(R.string.datetime_sec_ago, floor(minutesAgo.seconds.toDouble()).toInt())
        }

        // Joins the validity label, the expiry in the current locale's full-date, short-time
        // style, and the zone name from pattern z.
        validUntil = String.format("%s %s %s",
            context.getString(R.string.datetime_validuntil),
            alert.expires.format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.FULL, FormatStyle.SHORT).withLocale(Locales.current())),
            alert.expires.format(DateFormatter.ofPattern("z")))

        credit = alert.credit
        // Only a present credit gets the resource prefix. A null credit stays null, so
        // toDisplayText leaves the credit line out.
        if (credit != null) {
            credit = String.format(
                "%s %s",
                context.getString(R.string.credit_prefix),
                credit
            )
        }
    }

    /** Formats validity, message and credit for display. */
    fun toDisplayText(): String {
        // A null credit leaves out the credit line.
        return String.format(
            "%s\n\n%s%s",
            validUntil,
            message,
            credit?.let { "\n\n$it" } ?: ""
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WeatherAlertViewModel

        if (alertType != other.alertType) return false
        if (severity != other.severity) return false
        if (title != other.title) return false
        if (message != other.message) return false
        if (timeAgo != other.timeAgo) return false
        if (validUntil != other.validUntil) return false
        if (credit != other.credit) return false

        return true
    }

    /**
     * Combines the same fields as equals with the usual multiplier of 31, so equal instances hash
     * alike. A null credit contributes 0.
     */
    override fun hashCode(): Int {
        var result = alertType.hashCode()
        result = 31 * result + severity.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + timeAgo.hashCode()
        result = 31 * result + validUntil.hashCode()
        result = 31 * result + (credit?.hashCode() ?: 0)
        return result
    }
}
