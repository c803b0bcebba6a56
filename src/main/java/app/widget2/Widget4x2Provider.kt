/*
 * Renders a 4x2 widget combining a clock, a date, weather icon and temperatures, a location name,
 * and refresh and settings buttons. Each setting is read from the widget's options bundle by key
 * and falls back to WidgetDefaults for that widget id when the key is absent or holds another
 * type. buildSizedViews runs createViews first, then the date and clock styling, then points both
 * clock views at a time zone. On resize, updateAppWidgetOptions reapplies only the size-dependent
 * date and clock styling as a partial update, so the weather content already shown stays in place.
 */
package app.widget2

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import app.analytics.DateFormatter
import app.text2.Checks
import app.weather.ui.WeatherUiModel
import app.widget.Widget4x2HuaweiSpec
import app.widget.WidgetDefaults
import app.widget.WidgetInfo
import bindings.BindingUtils
import bitmaps.BitmapUtils
import com.bumptech.glide.GlideHolder
import com.torraria.forecast.R
import java.util.Locale
import location.Location2

class Widget4x2Provider(context: Context) : BaseWidgetProvider(context) {

    override fun getDataSource() = Widget4x2HuaweiSpec.size.widgetInfo()

    override fun updateAppWidgetOptions(info: WidgetInfo, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle) {
        // A fresh layout that holds only the date and clock actions. partiallyUpdateAppWidget
        // merges these into the widget already shown instead of replacing it.
        val views = RemoteViews(context.packageName, R.layout.app_widget_4x2_huawei)
        applyDateStyle(appWidgetId, newOptions, views)
        applyClockStyle(appWidgetId, newOptions, views)
        appWidgetManager.partiallyUpdateAppWidget(appWidgetId, views)
    }

    override suspend fun buildSizedViews(
        appWidgetId: Int, widgetOptions: Bundle,
        weatherEntry: WeatherUiModel, location: Location2
    ): RemoteViews {
        val views = createViews(appWidgetId, widgetOptions, weatherEntry, location)
        applyDateStyle(appWidgetId, widgetOptions, views)
        // The timezone flag is read first from the bundle and then from defaults (elvis binds
        // tighter than &&). When it is set, the date follows the location's zone. Otherwise a null
        // zone makes the clock view use the device's default zone.
        if (location != null && widgetOptions.get("key_usetimezone") as? Boolean
                ?: WidgetDefaults.useTimezone(appWidgetId)) {
            views.setString(R.id.date_panel, "setTimeZone", location.timeZoneId)
        } else {
            views.setString(R.id.date_panel, "setTimeZone", null)
        }

        applyClockStyle(appWidgetId, widgetOptions, views)
        // Same flag and fallback as for the date panel, so the clock and the date always follow
        // the same zone.
        if (location != null && widgetOptions.get("key_usetimezone") as? Boolean
                ?: WidgetDefaults.useTimezone(appWidgetId)) {
            views.setString(R.id.clock_panel, "setTimeZone", location.timeZoneId)
        } else {
            views.setString(R.id.clock_panel, "setTimeZone", null)
        }
        return views
    }

    suspend fun createViews(appWidgetId: Int, options: Bundle, weatherEntry: WeatherUiModel, location: Location2?): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.app_widget_4x2_huawei)

        // SETTINGS
        // -----------------------------------------------------------------------------------------------------------
        val bgColorCode = options.get("key_bgcolorcode") as? Int
            ?: WidgetDefaults.bgColorCode(appWidgetId)
        // Text color is applied to every text view, the splitter, both buttons and a monochrome
        // weather icon, so all of them change together.
        val textColorCode = options.get("key_txtcolorcode") as? Int
            ?: WidgetDefaults.txtColorCode(appWidgetId)
        // The icon bitmap below is drawn with this context, whose theme is chosen from the
        // background color code.
        val themedContext = Checks.themedContext(context, BindingUtils.themeFor(bgColorCode))
        val fontScale = options.get("key_textsize") as? Float
            ?: WidgetDefaults.textSize(appWidgetId)
        val iconScale = options.get("key_iconsize") as? Float
            ?: WidgetDefaults.iconSize(appWidgetId)

        // WEATHER ICON
        // -----------------------------------------------------------------------------------------------------------

        val defaultIconSize = Checks.dpToPx(context, 66f) * iconScale
        val iconProvider = GlideHolder.instance().iconProvider()
        val resId = iconProvider.resourceFor(weatherEntry.icon)

        // The icon edge is 66dp scaled by iconScale, so a scale of 1.5 gives a 99dp icon converted
        // to pixels. Max width and height are capped to the same value.
        val scaledWeatherIcon = defaultIconSize.toInt()
        views.setInt(R.id.weather_icon, "setMaxWidth", scaledWeatherIcon)
        views.setInt(R.id.weather_icon, "setMaxHeight", scaledWeatherIcon)
        views.setImageViewBitmap(
            R.id.weather_icon,
            BitmapUtils.createBitmap(themedContext, resId, defaultIconSize, defaultIconSize)
        )

        // A monochrome icon is tinted with the text color to match the labels. A color icon gets a
        // transparent filter so its own colors show.
        if (iconProvider.isMonochrome()) {
            views.setInt(R.id.weather_icon, "setColorFilter", textColorCode)
        } else {
            views.setInt(R.id.weather_icon, "setColorFilter", Color.TRANSPARENT)
        }

        // TEXT VALUES
        // -----------------------------------------------------------------------------------------------------------
        val hi = weatherEntry.highTemp?.let {
            // A null or blank high (and low below) becomes a bullet, so the line reads for example
            // "• | 12°" rather than being left empty.
            if (!it.isBlank())
                it
            else "•"
        } ?: "•"

        val lo = weatherEntry.lowTemp?.let {
            if (!it.isBlank())
                it
            else "•"
        } ?: "•"

        // Locale.ROOT keeps the separator format independent of the device locale. The values
        // themselves are inserted unchanged.
        val hilo = String.format(Locale.ROOT, "%s | %s",hi, lo)


        val tempRangeDiffers = weatherEntry.tempRangeDiffers

        views.setTextViewText(R.id.condition_hilo, hilo)
        // The high/low line is shown only when the range differs, so a flat range leaves just the
        // large current temperature.
        views.setViewVisibility(R.id.condition_hilo, if(tempRangeDiffers) View.VISIBLE else View.GONE)
        // All text sizes are base sp values times the user's text scale, for example 15sp at a
        // scale of 1.2 becomes 18sp.
        views.setTextViewTextSize(R.id.condition_hilo, TypedValue.COMPLEX_UNIT_SP, 15f * fontScale)


        views.setTextViewText(R.id.condition_temp, weatherEntry.temperature)
        views.setTextViewTextSize(R.id.condition_temp, TypedValue.COMPLEX_UNIT_SP, 32f * fontScale)

        // TIME & DATE
        // -----------------------------------------------------------------------------------------------------------

        views.setOnClickPendingIntent(R.id.date_panel, dateIntent())
        views.setOnClickPendingIntent(R.id.clock_panel, clockIntent())

        views.setTextColor(R.id.clock_panel, textColorCode)
        views.setTextColor(R.id.date_panel, textColorCode)
        views.setTextColor(R.id.location_name, textColorCode)
        views.setTextColor(R.id.condition_temp, textColorCode)
        views.setTextColor(R.id.condition_hilo, textColorCode)
        views.setInt(R.id.splitter, "setColorFilter", textColorCode)
        views.setInt(R.id.refresh_button, "setColorFilter", textColorCode)
        views.setInt(R.id.settings_button, "setColorFilter", textColorCode)

        // REFRESH | SETTINGS
        // -----------------------------------------------------------------------------------------------------------
        val refreshIconSize = (Checks.dpToPx(context, 16f) * fontScale).toInt()

        // Any bitmap previously set on the view is cleared before the vector resource is set.
        views.setImageViewBitmap(R.id.refresh_button, null)
        views.setInt(R.id.refresh_button, "setMaxWidth", refreshIconSize)
        views.setInt(R.id.refresh_button, "setMaxHeight", refreshIconSize)
        views.setImageViewResource(R.id.refresh_button, R.drawable.ic_refresh)

        views.setImageViewBitmap(R.id.settings_button, null)
        views.setInt(R.id.settings_button, "setMaxWidth", refreshIconSize)
        views.setInt(R.id.settings_button, "setMaxHeight", refreshIconSize)
        views.setImageViewResource(R.id.settings_button, R.drawable.ic_outline_settings_24)

        // LOCATION NAME
        // -----------------------------------------------------------------------------------------------------------
        views.setTextViewText(R.id.location_name, weatherEntry.locationKey)
        views.setTextViewTextSize(R.id.location_name, TypedValue.COMPLEX_UNIT_SP, fontScale * 13f)

        // EXTRA OPTIONS
        // -----------------------------------------------------------------------------------------------------------
        val hideLocationName = options.get("key_hidelocname") as? Boolean
            ?: WidgetDefaults.hideLocationName(appWidgetId)
        // Each hide flag only switches visibility, so the view's text and click handling are still
        // set up.
        views.setViewVisibility(R.id.location_name, if (hideLocationName) View.GONE else View.VISIBLE)

        val hideSettingsBtn = options.get("key_hidesettingsbtn") as? Boolean
            ?: WidgetDefaults.hideSettingsButton(appWidgetId)
        views.setViewVisibility(R.id.settings_button, if (hideSettingsBtn) View.GONE else View.VISIBLE)

        val hideRefreshBtn = options.get("key_hiderefreshbtn") as? Boolean
            ?: WidgetDefaults.hideRefreshButton(appWidgetId)
        views.setViewVisibility(R.id.refresh_button, if (hideRefreshBtn) View.GONE else View.VISIBLE)

        // -----------------------------------------------------------------------------------------------------------
        applyLocation(location, views)
        applyLocationInfo(views, location, appWidgetId)
        applyCommonViews(views, appWidgetId)
        return views
    }


    fun applyClockStyle(appWidgetId: Int, options: Bundle, views: RemoteViews) {
        val minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
        // The clock size depends on width cells: a minimum width of 250 gives 4 cells and 60sp,
        // while 200 gives 3 cells and 48sp, each times the text scale.
        val minCells = (minWidth + 30) / 70
        val fontScale = options.get("key_textsize") as? Float
            ?: WidgetDefaults.textSize(appWidgetId)

        // using CharSequence type to send spannable string
        val clock12HoursFormat = context.getText(R.string.clock_12_hours_format)
        val spannableClock12: SpannableString = SpannableString(clock12HoursFormat)

        views.setCharSequence(R.id.clock_panel, "setFormat12Hour", spannableClock12)
        views.setCharSequence(
            R.id.clock_panel,
            "setFormat24Hour",
            context.getText(R.string.clock_24_hours_format)
        )

        val textSize = when {
            minCells <= 3 -> 48f
            else -> 60f
        }

        views.setTextViewTextSize(R.id.clock_panel, TypedValue.COMPLEX_UNIT_SP, textSize * fontScale)
    }

    fun applyDateStyle(appWidgetId: Int, options: Bundle, views: RemoteViews) {
        val heightPx = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)
        val widthPx = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)

        // Despite its name, this value is the maximum height option. It yields maxCells below,
        // while the minimum height yields minCells.
        val minHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT)

        val maxCells = (minHeight + 30) / 70
        val minCells = (heightPx + 30) / 70

        var scaleFactor = 1f
        val widthCells = (widthPx + 30) / 70

        // This holds when the height range is narrow: a min of 110 (2 cells) and a max of 180 (3
        // cells) give 1.5, which qualifies. A zero min height makes this float division infinite
        // or NaN, so the result is false and no exception is thrown.
        val canMakeSmaller = maxCells.toFloat() / minCells <= 1.5f
        val fontScale = options.get("key_textsize") as? Float
            ?: WidgetDefaults.textSize(appWidgetId)

        // This reads as (canMakeSmaller && minCells <= 2) || widthCells < 4, so any widget under 4
        // cells wide always gets the 0.875 date scale.
        if (canMakeSmaller && minCells <= 2 || widthCells < 4) {
            // make small font
            scaleFactor *= 0.875f
        }

        // The dimension is resolved to pixels, so the size is set in PX units, combining the
        // layout shrink and the user's text scale.
        val textSizePx = context.resources.getDimensionPixelSize(R.dimen.date_text_size).toFloat()
        views.setTextViewTextSize(R.id.date_panel, TypedValue.COMPLEX_UNIT_PX, textSizePx * scaleFactor * fontScale)

        // Widgets 4 or more cells wide get the longer skeleton with full weekday and month fields,
        // and narrower ones get the abbreviated skeleton.
        val format = if (widthCells >= 4) {
            DateFormatter.localizedPattern("eeeeMMMMdd")
        } else {
            DateFormatter.localizedPattern("eeeMMMdd")
        }

        // The same pattern goes to both 12- and 24-hour formats, so the date reads the same
        // whichever clock mode the device uses.
        views.setCharSequence(R.id.date_panel, "setFormat12Hour", format)
        views.setCharSequence(R.id.date_panel, "setFormat24Hour", format)
    }
}
