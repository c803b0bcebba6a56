package com.torraria.forecast.controls

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.TypedArray
import android.database.ContentObserver
import android.os.Handler
import android.os.SystemClock
import android.provider.Settings
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.ViewDebug
import com.torraria.forecast.R
import com.google.android.material.appbar.MaterialToolbar
import androidx.core.view.ViewCompat as ViewCompatHelper
import com.ibm.icu.util.ULocale as LocaleHelper
import com.ibm.icu.text.DateTimePatternGenerator as PatternGenerator
import zones.toZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * A MaterialToolbar that displays the current time as the subtitle and as the view's
 * `contentDescription`.
 *
 * The pattern is chosen by the system 12-/24-hour time setting from the 12- and 24-hour
 * formats, which can be set in XML or with [setFormat12Hour] and [setFormat24Hour].
 * The time zone ID can be set with [timeZone]; without one the system default is used.
 *
 * While the view is visible and the pattern includes the "s" token, the time is updated
 * every second.
 */
class ClockToolbar(
    context: Context,
    attrs: AttributeSet?,
) : MaterialToolbar(context, attrs, R.attr.toolbarStyle) {
    /**
     * Tracks the last aggregated visibility so that the per-second updates start and stop only on
     * a change between hidden and shown, never twice.
     */
    private var visible = false
    /**
     * Guards against registering the receiver and the observer twice. Detach unregisters only when
     * this is set.
     */
    private var receiverRegistered = false

    /**
     * The current pattern used to format the current time.
     */
    var format: CharSequence? = null
        private set

    /**
     * The pattern used to format the current time when the system is set to 12-hour time.
     */
    private var format12HourValue: CharSequence? = null

    /**
     * The pattern used to format the current time when the system is set to 24-hour time.
     */
    private var format24HourValue: CharSequence? = null

    /**
     * The pattern used for the view `contentDescription` when the system is set
     * to 12-hour time.
     */
    private var contentDescriptionFormat12HourValue: CharSequence? = null

    /**
     * The pattern used for the view `contentDescription` when the system is set
     * to 24-hour time.
     */
    private var contentDescriptionFormat24HourValue: CharSequence? = null
    private var contentDescriptionFormat: CharSequence? = null
    private var timeZoneValue: String? = null
    private lateinit var mFormatter: DateTimeFormatter
    private lateinit var mDescFormatter: DateTimeFormatter
    private lateinit var mTime: ZonedDateTime

    /**
     * Whether the pattern includes the "s" token.
     */
    private var showSeconds = false

    /**
     * The time zone ID used for the displayed time, or `null` for the system default.
     */
    var timeZone: String?
        get() = timeZoneValue
        set(value) {
            timeZoneValue = value
            updateTime(value)
            updateSubtitle()
        }

    @ViewDebug.ExportedProperty
    fun getFormat12Hour(): CharSequence? = format12HourValue

    @ViewDebug.ExportedProperty
    fun getFormat24Hour(): CharSequence? = format24HourValue

    fun setContentDescriptionFormat12Hour(format: CharSequence?) {
        contentDescriptionFormat12HourValue = format
        updateFormatters()
        updateSubtitle()
    }

    fun setContentDescriptionFormat24Hour(format: CharSequence) {
        contentDescriptionFormat24HourValue = format
        updateFormatters()
        updateSubtitle()
    }

    fun setFormat12Hour(format: CharSequence?) {
        format12HourValue = format
        updateFormatters()
        updateSubtitle()
    }

    fun setFormat24Hour(format: CharSequence) {
        format24HourValue = format
        updateFormatters()
        updateSubtitle()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!receiverRegistered) {
            receiverRegistered = true
            val filter =
                IntentFilter().apply {
                    addAction(Intent.ACTION_TIME_TICK)
                    addAction(Intent.ACTION_TIME_CHANGED)
                    addAction(Intent.ACTION_TIMEZONE_CHANGED)
                }

            // Delivered on the view's handler, which exists only while attached, so subtitle
            // updates run on the view's thread. TIME_TICK arrives once a minute, which is enough
            // when the pattern has no seconds.
            context.registerReceiver(timeTickReceiver, filter, null, handler)

            if (receiverRegistered) {
                if (timeFormatObserver == null) {
                    // Created here, as the view's handler is only available once attached.
                    timeFormatObserver = TimeFormatObserver(this, handler)
                }
                // Fires when the system 12-/24-hour setting changes, so the pattern is chosen
                // again.
                context.contentResolver.registerContentObserver(
                    Settings.System.getUriFor(Settings.System.TIME_12_24),
                    true,
                    timeFormatObserver!!,
                )
            }
            // The time may have gone stale while detached.
            updateTime(timeZoneValue)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (receiverRegistered) {
            context.unregisterReceiver(timeTickReceiver)
            if (timeFormatObserver != null) {
                context.contentResolver.unregisterContentObserver(timeFormatObserver!!)
            }
            receiverRegistered = false
        }
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        if (!visible && isVisible) {
            visible = true
            // With seconds, run() updates now and schedules itself. Without seconds, one update is
            // enough, and later ones come from TIME_TICK.
            if (showSeconds) {
                tickHandler.run()
            } else {
                updateSubtitle()
            }
        } else if (visible && !isVisible) {
            visible = false
            // Stops only the per-second updates. The broadcast receiver stays registered until
            // detach.
            handler.removeCallbacks(tickHandler)
        }
    }

    /**
     * Each choice falls back to the other hour format, then to a default. The content description
     * falls back to the chosen display pattern, so both formatters always get a non-null pattern.
     */
    fun updateFormatters() {
        val is24HourFormat = DateFormat.is24HourFormat(context)
        val locale = context.resources.configuration.locale
        if (is24HourFormat) {
            // For 24-hour time, prefer the 24-hour pattern.
            val pattern = format24HourValue ?: format12HourValue ?: DEFAULT_FORMAT_12_HOUR
            format = pattern
            contentDescriptionFormat =
                contentDescriptionFormat24HourValue
                    ?: contentDescriptionFormat12HourValue
                    ?: pattern
        } else {
            // For 12-hour time, prefer the 12-hour pattern.
            val pattern =
                format12HourValue
                    ?: format24HourValue
                    ?: PatternGenerator.getInstance(LocaleHelper.forLocale(locale)).getBestPattern("Hmz")
            format = pattern
            contentDescriptionFormat =
                contentDescriptionFormat12HourValue
                    ?: contentDescriptionFormat24HourValue
                    ?: pattern
        }

        val hadSeconds = showSeconds
        // A plain character test: any 's' in the pattern turns on per-second updates.
        showSeconds = format?.contains('s') ?: false
        // Starts or stops the per-second loop only when visible and the seconds state has changed,
        // so only one tick callback is ever pending.
        if (visible && hadSeconds != showSeconds) {
            if (hadSeconds) {
                handler.removeCallbacks(tickHandler)
            } else {
                tickHandler.run()
            }
        }

        // ofPattern throws IllegalArgumentException for a pattern it cannot parse.
        mFormatter = DateTimeFormatter.ofPattern(format?.toString()!!, locale)
        mDescFormatter =
            DateTimeFormatter.ofPattern(
                contentDescriptionFormat?.toString()!!,
                locale,
            )
    }

    fun updateTime(timeZoneId: String?) {
        // A null ID means the system default zone.
        mTime = timeZoneId?.let { ZonedDateTime.now(it.toZoneId()) } ?: ZonedDateTime.now()
    }

    fun updateSubtitle() {
        updateTime(timeZoneValue)
        // Needs the formatters that the initializer creates through updateFormatters.
        subtitle = mTime.format(mFormatter)
        contentDescription = mTime.format(mDescFormatter)
    }

    private val timeTickReceiver = TimeTickReceiver(this)

    private class TimeTickReceiver(
        private val clockToolbar: ClockToolbar,
    ) : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent,
        ) {
            clockToolbar.updateSubtitle()
        }
    }

    private var timeFormatObserver: TimeFormatObserver? = null

    private class TimeFormatObserver(
        private val clockToolbar: ClockToolbar,
        handler: Handler?,
    ) : ContentObserver(handler) {
        override fun onChange(selfChange: Boolean) {
            clockToolbar.updateFormatters()
            clockToolbar.updateTime(clockToolbar.timeZoneValue)
            clockToolbar.updateSubtitle()
        }
    }

    private val tickHandler = tickRunnable()

    private fun tickRunnable(): Runnable {
        return object : Runnable {
            override fun run() {
                updateSubtitle()

                // Schedule the next update at the start of the next second.
                handler.postDelayed(
                    this,
                    1000 - SystemClock.uptimeMillis() % 1000,
                )
            }
        }
    }

    companion object {
        const val NO_FLAGS = 0

        private const val DEFAULT_FORMAT_12_HOUR = "h:mm a z"
    }

    init {
        val styleable = R.styleable.ClockToolbar
        var tp: TypedArray = context.obtainStyledAttributes(attrs, styleable)
        ViewCompatHelper.saveAttributeDataForStyleable(
            this,
            context,
            styleable,
            attrs,
            tp,
            R.attr.toolbarStyle,
            R.style.Widget_MaterialComponents_Toolbar,
        )
        try {
            // The indices follow the attribute order in R.styleable.ClockToolbar.
            format12HourValue = tp.getText(0)
            format24HourValue = tp.getText(1)
            timeZoneValue = tp.getString(2)
        } finally {
            // Recycled in finally so the TypedArray is returned even if a read throws.
            tp.recycle()
        }

        // After this both hour formats are non-null. A missing 24-hour format comes from the
        // locale's best pattern for "Hmz".
        if (format12HourValue == null || format24HourValue == null) {
            if (format12HourValue == null) {
                format12HourValue = DEFAULT_FORMAT_12_HOUR
            }
            if (format24HourValue == null) {
                val currentLocale = context.resources.configuration.locale
                format24HourValue =
                    PatternGenerator.getInstance(LocaleHelper.forLocale(currentLocale)).getBestPattern("Hmz")
            }
        }

        // mTime must be set before any formatting. At this point visible is false, so
        // updateFormatters starts no tick.
        updateTime(timeZoneValue)
        updateFormatters()
    }
}
