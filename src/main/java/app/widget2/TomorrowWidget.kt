/*
 * Builds the RemoteViews for a 4x2 weather widget from the widget's options Bundle, falling back
 * to per-widget WidgetDefaults for every setting. updateWidget is a quick synchronous pass that
 * applies only sizing, date and clock settings as a partial update. buildWidgetViews, reached
 * through updateWidgetAsync, builds the whole layout from a WeatherUiModel and an optional
 * location. Within it, updatePrecipitation chooses a precipitation message from the minutely
 * forecast, then the hourly forecast, then the model's daily chance. setWidgetSizes, setDatePanel
 * and setClockPanel derive grid spans from the size options as (dp + 30) / 70 and are shared by
 * both paths.
 */
package app.widget2

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.format.DateFormat
import android.text.style.RelativeSizeSpan
import android.util.TypedValue
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.RemoteViews
import app.analytics.DateFormatter
import app.binding.BindingUtils
import app.bitmap.BitmapUtils
import location.Location2 as Location
import app.text2.Checks
import kotlin.text.replace
import app.weather.ui.DetailType
import app.weather.ui.WeatherUiModel
import app.widget.BackgroundColor
import app.widget.BackgroundStyle
import app.widget.Widget4x2TomorrowSpec
import app.widget.WidgetDefaults
import app.widget.WidgetInfo
import com.bumptech.glide.GlideHolder
import com.torraria.forecast.R
import com.torraria.forecast.R.id as Id
import java.time.Duration
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

/**
 * Relies on BaseWeatherWidget for context, weatherRepository and helpers such as applyCommonViews,
 * loadAlerts, bindLocation, bindClicks and the date and clock pending intents.
 */
class TomorrowWidget(context: Context): BaseWeatherWidget(context, true) {
    override fun getDefaultSettings(): WidgetInfo {
        return Widget4x2TomorrowSpec.size.widgetInfo()
    }

    /**
     * Layout-only refresh that needs no weather data. Because partiallyUpdateAppWidget merges
     * these actions into the widget's current views, the weather content set earlier stays in
     * place.
     */
    override fun updateWidget(
        widgetInfo: WidgetInfo,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        val views = RemoteViews(context.packageName, R.layout.app_widget_4x2_tomorrow)
        setWidgetSizes(appWidgetId, newOptions, views)
        setDatePanel(appWidgetId, newOptions, views)
        setClockPanel(appWidgetId, newOptions, views)
        applyCommonViews(widgetInfo, appWidgetId, views, newOptions)
        appWidgetManager.partiallyUpdateAppWidget(appWidgetId, views)
    }

    override suspend fun updateWidgetAsync(
        appWidgetId: Int,
        newOptions: Bundle,
        uiModel: WeatherUiModel,
        location: Location?
    ): RemoteViews {
        return buildWidgetViews(appWidgetId, newOptions, uiModel, location)
    }

    /**
     * Order matters: the colour settings are resolved first because the icon, text and
     * precipitation code below all depend on them. setWidgetSizes runs last, so its icon bounds
     * are the ones that take effect.
     */
    suspend fun buildWidgetViews(
        appWidgetId: Int,
        newOptions: Bundle,
        uiModel: WeatherUiModel,
        location: Location?
    ): RemoteViews {

        val views = RemoteViews(context.packageName, R.layout.app_widget_4x2_tomorrow)

        // Bundle.get returns an untyped value, so as? Float gives null when the key is missing or
        // holds another type, and the per-widget default is used instead.
        val textSize: Float = newOptions.get("key_textsize") as? Float
            ?: WidgetDefaults.textSize(appWidgetId)
        val iconSize: Float = newOptions.get("key_iconsize") as? Float
            ?: WidgetDefaults.iconSize(appWidgetId)
        val backgroundColor: BackgroundColor =
            newOptions.getSerializable("key_bgcolor") as? BackgroundColor
                ?: WidgetDefaults.backgroundColor(appWidgetId)
        // A style is only resolved for CURRENT_CONDITIONS; otherwise it stays null, which makes
        // every later "!= PANDA" check true.
        val backgroundStyle: BackgroundStyle? =
            if (backgroundColor == BackgroundColor.CURRENT_CONDITIONS)
                newOptions.getSerializable("key_bgstyle") as? BackgroundStyle
                    ?: WidgetDefaults.backgroundStyle(appWidgetId)
            else null
        // Two text colours are kept. textColorCode is the stored code for CUSTOM and otherwise
        // white; it is used for the main panel. defaultTextColor also turns black for the LIGHT
        // style, so CURRENT_CONDITIONS with LIGHT gives white main text but black extra-panel
        // text.
        val textColorCode = if (backgroundColor == BackgroundColor.CUSTOM) (newOptions
            .get("key_txtcolorcode") as? Int)
            ?: WidgetDefaults.textColorCode(appWidgetId) else Color.WHITE
        val defaultTextColor = if (backgroundColor == BackgroundColor.CUSTOM) textColorCode
        else if (backgroundStyle == BackgroundStyle.LIGHT) Color.BLACK else Color.WHITE
        // For non-custom backgrounds this is fixed to black. It is only used here to choose the
        // themed context for untinted icons.
        val backgroundColorCode = if (backgroundColor == BackgroundColor.CUSTOM)(
                newOptions.get("key_bgcolorcode") as? Int)
                ?: WidgetDefaults.backgroundColorCode(appWidgetId) else Color.BLACK

        val iconProvider = GlideHolder.instance().iconProvider()

        val iconResId = iconProvider.getIconResource(uiModel.icon)
        // The bitmap side length is 60dp in pixels scaled by iconSize, so iconSize 1.5 gives a
        // 90dp icon. setWidgetSizes later reapplies the max bounds, and since later actions win,
        // its values are the ones in effect.
        val iconSizePx = Checks.dpToPx(context, 60f) * iconSize
        views.setInt(Id.weather_icon, "setMaxWidth", iconSizePx.toInt())
        views.setInt(Id.weather_icon, "setMaxHeight", iconSizePx.toInt())

        // Tinted providers get a bitmap coloured with the main text colour. Other providers draw
        // with a context themed by whether the background colour is dark.
        if (iconProvider.isTinted) {
            val iconBitmap = BitmapUtils.createTintedIcon(
                context,
                iconResId,
                textColorCode,
                iconSizePx,
                iconSizePx
            )
            views.setImageViewBitmap(Id.weather_icon, iconBitmap)
        } else {
            val isBackgroundColorDark = BindingUtils.isDarkColor(backgroundColorCode)
            val themedContext = Checks.themedContext(context, isBackgroundColorDark)
            val iconBitmap =
                BitmapUtils.createIcon(themedContext, iconResId, iconSizePx, iconSizePx)
            views.setImageViewBitmap(Id.weather_icon, iconBitmap)
        }

        views.setTextColor(Id.condition_temp, textColorCode)
        views.setTextColor(Id.location_name, textColorCode)
        views.setTextColor(Id.condition_weather, textColorCode)
        views.setTextColor(Id.date_panel, textColorCode)
        views.setTextColor(Id.clock_panel, textColorCode)
        views.setInt(Id.refresh_button, "setColorFilter", textColorCode)
        views.setInt(Id.settings_button, "setColorFilter", textColorCode)

        views.setTextViewText(Id.condition_weather, uiModel.condition)
        views.setTextViewText(Id.condition_temp, uiModel.temperature)
        // setDatePanel sets the formats and text size; the time zone is applied right after.
        setDatePanel(appWidgetId, newOptions, views)
        // The location's zone is used only when a location exists and the use-timezone option (or
        // its default) is true. A null zone makes the clock follow the device's default zone.
        views.setString(
            Id.date_panel,
            "setTimeZone", if (location != null && newOptions
                    .get("key_usetimezone") as? Boolean
                ?: WidgetDefaults.useTimezone(appWidgetId)
            ) location.timeZoneId else null
        )
        views.setOnClickPendingIntent(Id.date_panel, getDatePendingIntent())
        setClockPanel(appWidgetId, newOptions, views)

        views.setString(
            Id.clock_panel, "setTimeZone", if (location != null && newOptions
                    .get("key_usetimezone") as? Boolean
                ?: WidgetDefaults.useTimezone(appWidgetId)
            ) location.timeZoneId else null
        )
        views.setOnClickPendingIntent(Id.clock_panel, getClockPendingIntent())

        // Clearing first keeps the container at exactly one extra layout, even when these actions
        // are reapplied onto an already populated view.
        views.removeAllViews(Id.extra_container)

        // PANDA gets a themed extra layout. In that case the explicit text colours below are
        // skipped, so that layout keeps its own colours.
        if (backgroundStyle != BackgroundStyle.PANDA)
            views.addView(
                Id.extra_container,
                RemoteViews(
                    context.packageName,
                    R.layout.app_widget_4x2_tomorrow_extra_layout
                )
            )
        else
            views.addView(
                Id.extra_container,
                RemoteViews(
                    context.packageName,
                    R.layout.app_widget_4x2_tomorrow_extra_layout_themed
                )
            )

        updatePrecipitation(views, location, uiModel, backgroundColor, backgroundStyle,
            textSize, backgroundColorCode, defaultTextColor)

        // When air quality is present, the dot is drawn white and then tinted through a colour
        // filter with the AQI colour, so one white bitmap serves every level. The dot is 24dp
        // scaled by textSize.
        if (uiModel.airQuality != null) {
            val aqiDotIconSize = (Checks.dpToPx(context, 24f) * textSize).toInt()
            views.setInt(Id.aqi_dot_icon, "setMaxWidth", aqiDotIconSize)
            views.setInt(Id.aqi_dot_icon, "setMaxHeight", aqiDotIconSize)
            views.setImageViewBitmap(
                Id.aqi_dot_icon,
                BitmapUtils.createTintedIcon(
                    context,
                    R.drawable.dot,
                    Color.WHITE,
                    aqiDotIconSize.toFloat(),
                    aqiDotIconSize.toFloat()
                )
            )
            views.setInt(Id.aqi_dot_icon, "setColorFilter", uiModel.airQuality!!.color)

            // The label reads as the index, a dash and the level, for example "42 - " followed by
            // the level text.
            views.setTextViewText(
                Id.aqi_level,
                uiModel.airQuality!!.aqi.toString() + " - " + uiModel.airQuality!!.level
            )
            views.setTextViewTextSize(Id.aqi_level, TypedValue.COMPLEX_UNIT_SP, 14f * textSize)

            if (backgroundStyle != BackgroundStyle.PANDA) {
                views.setTextColor(Id.aqi_label, defaultTextColor)
                views.setTextColor(Id.aqi_level, defaultTextColor)
            }

            views.setViewVisibility(Id.aqi_panel, View.VISIBLE)

        } else {
            views.setViewVisibility(Id.aqi_panel, View.GONE)
        }
        // The update stamp uses the device's local time, not the location's zone. In 24-hour mode
        // the pattern is the locale's best fit for weekday, hour and minute; otherwise it is the
        // fixed "eee h:mm a".
        val now = LocalDateTime.now()
        val updateTime = if (DateFormat.is24HourFormat(context))
            now.format(DateFormatter.formatter(DateFormatter.bestPattern("eeeHm")))
        else now.format(DateFormatter.formatter("eee h:mm a"))

        views.setTextViewText(
            Id.label_updatetime,
            context.getString(R.string.update_prefix) + " " + updateTime
        )
        views.setTextViewTextSize(
            Id.label_updatetime, TypedValue.COMPLEX_UNIT_SP, 11f * textSize
        )

        if (backgroundStyle != BackgroundStyle.PANDA)
            views.setTextColor(Id.label_updatetime, defaultTextColor)

        // The refresh and settings buttons share one bound of 16dp scaled by textSize. Each has
        // its bitmap cleared before its drawable resource is set.
        val otherWidgetsSize = Checks.dpToPx(context, 16f) * textSize
        views.setImageViewBitmap(Id.refresh_button, null)
        views.setInt(
            Id.refresh_button,
            "setMaxWidth",
            (otherWidgetsSize).toInt()
        )
        views.setInt(
            Id.refresh_button,
            "setMaxHeight",
            (otherWidgetsSize).toInt()
        )
        views.setImageViewResource(Id.refresh_button, R.drawable.ic_refresh)
        views.setImageViewBitmap(Id.settings_button, null)
        views.setInt(
            Id.settings_button,
            "setMaxWidth",
            (otherWidgetsSize).toInt()
        )
        views.setInt(
            Id.settings_button,
            "setMaxHeight",
            (otherWidgetsSize).toInt()
        )
        views.setImageViewResource(Id.settings_button, R.drawable.ic_outline_settings_24)

        views.setTextViewText(Id.location_name, uiModel.locationKey)
        // Each hide flag maps true to GONE and false to VISIBLE, with the per-widget default used
        // when the option is absent.
        val hideLocationName = newOptions.get("key_hidelocname") as? Boolean
            ?: WidgetDefaults.hideLocationName(appWidgetId)
        views.setViewVisibility(Id.location_name, if (hideLocationName) GONE else VISIBLE)
        val hideSettingsButton = newOptions.get("key_hidesettingsbtn") as? Boolean
            ?: WidgetDefaults.hideSettingsButton(appWidgetId)
        views.setViewVisibility(Id.settings_button, if (hideSettingsButton) GONE else VISIBLE)
        val hideRefreshButton = newOptions.get("key_hiderefreshbtn") as? Boolean
            ?: WidgetDefaults.hideRefreshButton(appWidgetId)
        views.setViewVisibility(Id.refresh_button, if (hideRefreshButton) GONE else VISIBLE)

        // Alerts, location binding and click handlers come from the base class. The sizing pass
        // runs after them so its icon bounds override those set earlier in this method.
        loadAlerts(location, views)
        bindLocation(views, location, appWidgetId)
        bindClicks(views, appWidgetId)
        setWidgetSizes(appWidgetId, newOptions, views)

        return views
    }

    /**
     * Writes exactly one message into precipitation_text, using the first of three sources that
     * yields one: minutely rain timing, hourly chance within three hours, or the daily chance
     * detail. It then sizes and colours the text and icon. It suspends on repository calls.
     */
    suspend fun updatePrecipitation(
        views: RemoteViews,
        location: Location?,
        uiModel: WeatherUiModel,
        backgroundColor: BackgroundColor,
        backgroundStyle: BackgroundStyle?,
        textSize: Float,
        backgroundColorCode: Int,
        defaultTextColor: Int
    ) {
        val zoneOffset = location?.zoneOffset()
        // Without a location the offset is null, and "now" is taken in UTC.
        val now = ZonedDateTime.now(zoneOffset ?: ZoneOffset.UTC)

        // Without a location there is no minutely forecast, so it stays null.
        val minutelyForecast = location?.let { weatherRepository.getMinutelyForecast(it.query) }
        val minutely = minutelyForecast?.minutely
        // Drops minutes before the exact current instant. The ±5 minute check below therefore only
        // sees entries from the current minute up to about five minutes ahead.
        val futureMinutely =
            minutely?.filter { !it.time.isBefore(now.withZoneSameInstant(zoneOffset ?: ZoneOffset.UTC)) }

        var handledWithMinutely = false
        if (!futureMinutely.isNullOrEmpty()) {
            val nowTruncated = now.truncatedTo(ChronoUnit.MINUTES)

            fun roughlyCurrent(t: ZonedDateTime) =
                Duration.between(nowTruncated, t.truncatedTo(ChronoUnit.MINUTES)).abs().toMinutes() <= 5

            // Is there rain right now (±5 min window)?
            val rainingNow = futureMinutely.firstOrNull {
                roughlyCurrent(it.time) && it.rainMm > 0f
            }

            // Example: now is 10:00:30 with rain at 10:01 and 10:02 and none at 10:05. rainingNow
            // is 10:01, the target is 10:05, and minutesAhead is 4, because toMinutes drops the
            // half minute. If no target is found, the hourly path runs instead.
            val targetPoint = if (rainingNow != null) {
                // Find the first dry minute after the current rain
                futureMinutely.firstOrNull {
                    it.time.truncatedTo(ChronoUnit.MINUTES).isAfter(rainingNow.time) &&
                            it.rainMm <= 0f
                }
            } else {
                // Not raining right now → first rainy minute after "now"
                futureMinutely.firstOrNull {
                    it.time.truncatedTo(ChronoUnit.MINUTES).isAfter(now.truncatedTo(ChronoUnit.MINUTES)) &&
                            it.rainMm > 0f
                }
            }

            if (targetPoint != null) {
                val msgRes =
                    if (rainingNow != null) R.string.precipitation_minutely_stopping_text_format
                    else R.string.precipitation_minutely_starting_text_format

                val minutesAhead = Duration.between(now, targetPoint.time).toMinutes()
                // Below 120 minutes the localized refresh_30min text is reused with its "30"
                // replaced by the minute count. From 120 minutes on, refresh_12hrs is used with
                // "12" replaced by whole hours, so 150 minutes becomes 2.
                val msg = if (minutesAhead < 120)
                    context.getString(
                        msgRes,
                        context.getString(R.string.refresh_30min).replace(
                            "30", minutesAhead.toString()
                        )
                    )
                else
                    context.getString(
                        msgRes,
                        context.getString(R.string.refresh_12hrs).replace(
                            "12", (minutesAhead / 60).toString()
                        )
                    )

                views.setTextViewText(Id.precipitation_text, msg)
                handledWithMinutely = true
            }
        }

        if (!handledWithMinutely) {
            // Requests 12 hourly entries starting at the current hour in the location's offset.
            // Without a location, hourly is null and this step is skipped.
            val startHour = now.withZoneSameInstant(zoneOffset ?: ZoneOffset.UTC).truncatedTo(ChronoUnit.HOURS)
            val hourly = location?.let {
                weatherRepository.getHourlyForecast(it.query, 12, startHour)
            }

            var handledWithHourly = false
            if (!hourly.isNullOrEmpty()) {
                // Look for the first hour with chance ≥ 60%
                val nextHigh = hourly.firstOrNull {
                    (it.precip?.chance?.toInt() ?: 0) >= 60
                }
                if (nextHigh != null) {
                    // The window is measured from the start of the current hour, so any hour up to
                    // three hours later qualifies. At 10:40, a 13:00 hour qualifies.
                    val eta = Duration.between(
                        now.truncatedTo(ChronoUnit.HOURS),
                        nextHigh.time
                    )
                    if (eta.toHours() <= 3) {
                        // The displayed time counts from the exact current instant. At 10:40,
                        // 11:00 gives 20 minutes and the next-hour text; 13:00 gives 140 minutes,
                        // shown as 2 hours. A high chance in the current hour gives a negative
                        // value, which also takes the next-hour text.
                        val etaMinutes = Duration.between(now, nextHigh.time).toMinutes()
                        val msg =
                            if (etaMinutes <= 60)
                                context.getString(
                                    R.string.precipitation_nexthour_text_format,
                                    nextHigh.precip?.chance
                                )
                            else if (etaMinutes < 120)
                                context.getString(
                                    R.string.precipitation_text_format,
                                    nextHigh.precip?.chance, context.getString(R.string.refresh_30min).replace(
                                        "30", etaMinutes.toString()
                                    )
                                )
                            else
                                context.getString(
                                    R.string.precipitation_text_format,
                                    nextHigh.precip?.chance, context.getString(R.string.refresh_12hrs).replace(
                                        "12", (etaMinutes / 60).toString()
                                    )
                                )
                        views.setTextViewText(Id.precipitation_text, msg)
                        handledWithHourly = true
                    }
                }
            }

            if (!handledWithHourly) {
                // Fall back to the chance of precipitation from the UI model
                val daily = uiModel.details[DetailType.POPCHANCE]?.value ?: "0%"
                views.setTextViewText(Id.precipitation_text, daily)
            }
        }

        views.setTextViewTextSize(
            Id.precipitation_text, TypedValue.COMPLEX_UNIT_SP, 14f * textSize
        )

        if (backgroundStyle != BackgroundStyle.PANDA)
            views.setTextColor(Id.precipitation_text, defaultTextColor)

        // Precipitation icon
        val iconProvider = GlideHolder.instance().iconProvider()
        // The icon is 24dp scaled by textSize. Its resource is resolved through the same icon
        // provider as the weather icon.
        val iconSize = (Checks.dpToPx(context, 24f) * textSize).toInt()
        views.setInt(Id.precipitation_icon, "setMaxWidth", iconSize)
        views.setInt(Id.precipitation_icon, "setMaxHeight", iconSize)
        val iconResId = iconProvider.getIconResource("\uf084")

        // PANDA shows the raw resource, and colour filter 0 (fully transparent) leaves the icon's
        // own colours.
        if (backgroundStyle == BackgroundStyle.PANDA) {
            views.setImageViewResource(Id.precipitation_icon, iconResId)
            views.setInt(Id.precipitation_icon, "setColorFilter", 0)
        } else {
            // The theme colour here differs from buildWidgetViews: a LIGHT style maps to white
            // rather than black. It is only used to decide whether the themed context is dark.
            val backgroundColorCodeSafe = when (backgroundColor) {
                BackgroundColor.CUSTOM -> backgroundColorCode
                else -> if (backgroundStyle == BackgroundStyle.LIGHT) Color.WHITE else Color.BLACK
            }
            val isBackgroundColorDark = BindingUtils.isDarkColor(backgroundColorCodeSafe)
            val themedContext = Checks.themedContext(context, isBackgroundColorDark)
            val iconBitmap = BitmapUtils.createIcon(
                themedContext, iconResId, iconSize.toFloat(), iconSize.toFloat()
            )
            views.setImageViewBitmap(Id.precipitation_icon, iconBitmap)

            // Tinted providers take the extra-panel text colour. Otherwise the transparent filter
            // clears any tint left from an earlier application.
            if (iconProvider.isTinted) {
                views.setInt(Id.precipitation_icon, "setColorFilter", defaultTextColor)
            } else {
                views.setInt(Id.precipitation_icon, "setColorFilter", 0)
            }
        }
    }

    /**
     * Sets the clock's 12-hour and 24-hour formats and its text size. Text is 28sp for fewer than
     * four columns and 32sp otherwise, scaled by textSize; for example, minWidth 250 gives (250 +
     * 30) / 70 = 4 columns and 32sp.
     */
    fun setClockPanel(appWidgetId: Int, newOptions: Bundle, views: RemoteViews) {
        val minHeight = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)
        val minWidth = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
        val maxHeight = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT)
        val maxRowSpan = (maxHeight + 30) / 70
        val minRowSpan = (minHeight + 30) / 70
        val colSpan = (minWidth + 30) / 70
        val textSize: Float = newOptions.get("key_textsize") as? Float
            ?: WidgetDefaults.textSize(appWidgetId)

        val am_pm = context.getText(R.string.clock_12_hours_ampm_format)
        val spannable = SpannableString(am_pm)
        // Shrinks the last two characters of the 12-hour format to 87.5%. The format string must
        // therefore be at least two characters long, or setSpan receives a negative start.
        spannable.setSpan(
            RelativeSizeSpan(0.875f), spannable.length - 2,
            spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        views.setCharSequence(Id.clock_panel, "setFormat12Hour", spannable)
        views.setCharSequence(
            Id.clock_panel,
            "setFormat24Hour",
            context.getText(R.string.clock_24_hours_format)
        )
        views.setTextViewTextSize(
            Id.clock_panel, TypedValue.COMPLEX_UNIT_SP, (if (colSpan < 4) 28f else 32f) * textSize
        )
    }

    /**
     * Uses the same date pattern for the 12-hour and 24-hour formats. More than four columns
     * selects the full month name: minWidth 320 gives 350 / 70 = 5, so "eeeMMMMdd" is used.
     */
    fun setDatePanel(
        appWidgetId: Int,
        newOptions: Bundle,
        views: RemoteViews,
    ) {
        val minWidth = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
        val colSpan = (minWidth + 30) / 70
        val textSize = newOptions.get("key_textsize") as? Float
            ?: WidgetDefaults.textSize(appWidgetId)

        views.setTextViewTextSize(Id.date_panel, TypedValue.COMPLEX_UNIT_SP, 12f * textSize)

        val datePattern = DateFormatter.bestPattern(
            if (colSpan > 4) "eeeMMMMdd"
            else "eeeMMMdd"
        )

        views.setCharSequence(
            Id.date_panel,
            "setFormat12Hour", datePattern
        )
        views.setCharSequence(
            Id.date_panel,
            "setFormat24Hour", datePattern
        )
    }

    /**
     * Sets the weather icon bounds, temperature, location and condition text sizes, and condition
     * visibility from the grid spans. A missing size option reads as 0, giving a span of 0.
     */
    fun setWidgetSizes(appWidgetId: Int, newOptions: Bundle, views: RemoteViews) {
        val minHeight = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)
        val minWidth = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
        val maxHeight = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT)
        val maxRowSpan = (maxHeight + 30) / 70
        val minRowSpan = (minHeight + 30) / 70
        val colSpan = (minWidth + 30) / 70
        val textSize: Float = newOptions.get("key_textsize") as? Float
            ?: WidgetDefaults.textSize(appWidgetId)

        val iconSize: Float = newOptions.get("key_iconsize") as? Float
            ?: WidgetDefaults.iconSize(appWidgetId)
        val baseHeight = Checks.dpToPx(context, 60f).toInt()
        // Because && binds tighter than ||, the layout is compact when the widget is narrower than
        // four columns, or when its height barely stretches (max/min row ratio ≤ 1.5) and it is at
        // most two rows. For example, min 110dp and max 180dp give rows 2 and 3, a ratio of 1.5,
        // and so compact bounds.
        if (maxRowSpan / minRowSpan.toFloat() <= 1.5f && minRowSpan <= 2 || colSpan < 4) {
            views.setInt(
                Id.weather_icon, "setMaxWidth", (Checks.dpToPx(context, 45f)
                    .toInt() * iconSize).toInt()
            )
            // Compact bounds are 45dp wide and 60dp high. The wider case uses 55dp by 70dp (60 × 7
            // / 6). Both are scaled by iconSize after the pixel width is truncated to an int.
            views.setInt(Id.weather_icon, "setMaxHeight", (baseHeight * iconSize).toInt())
        } else {
            views.setInt(
                Id.weather_icon, "setMaxWidth", (Checks.dpToPx(context, 55f)
                    .toInt() * iconSize).toInt()
            )
            views.setInt(
                Id.weather_icon,
                "setMaxHeight",
                (baseHeight * 7f / 6 * iconSize).toInt()
            )
        }

        views.setTextViewTextSize(Id.condition_temp, TypedValue.COMPLEX_UNIT_SP, 28f * textSize)
        // The condition text is shown when the height can vary between spans or the widget is
        // taller than two rows. Rows 2 and 3 show it; a fixed two-row height hides it.
        views.setViewVisibility(
            Id.condition_weather,
            if (minRowSpan != maxRowSpan || minRowSpan > 2) VISIBLE else GONE
        )

        views.setTextViewTextSize(Id.location_name, TypedValue.COMPLEX_UNIT_SP, 14f * textSize)
        views.setTextViewTextSize(Id.condition_weather, TypedValue.COMPLEX_UNIT_SP, 12f * textSize)
    }
}
