/*
 * Builds and refreshes the RemoteViews for a 4x2 weather home-screen widget from a WeatherUiModel
 * and the widget's options Bundle. A data update runs updateWithData, where buildRemoteViews binds
 * every view and then WidgetRenderer.render finishes the same views. A resize or options change
 * runs updateWidgetOptions instead, which only redoes the size-dependent parts and sends them as a
 * partial update. Every setting is read from the options Bundle by key and falls back to a
 * per-widget WidgetDefaults value when the key is absent or holds another type. The size helpers
 * turn the launcher's dp bounds into grid cells with (dp + 30) / 70.
 */
package app.widget2

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import app.analytics.DateFormatter
import app.color.toColor
import app.graphics.BitmapUtils
import location.Location2 as Location
import app.text2.Checks
import app.weather.ui.WeatherUiModel
import app.widget.BackgroundColor
import app.widget.WidgetDefaults
import app.widget.WidgetInfo
import app.widget.WidgetRenderer
import app.widget.Widget4x2Spec
import com.bumptech.glide.GlideHolder
import com.torraria.forecast.R

class WeatherWidget4x2(context: Context) : BaseWeatherWidget(context, true) {

    /**
     * A new config is built on each call, and updateWithData asks for one on every data update.
     */
    override fun createConfig() =
        Widget4x2Spec.size.widgetInfo()

    override fun updateWidgetOptions(
        info: WidgetInfo,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        // This layout is fresh and empty, so it carries only the actions set below.
        val views = RemoteViews(context.packageName, R.layout.app_widget_4x2)
        applyLayoutSizes(appWidgetId, newOptions, views)
        setDatePanel(appWidgetId, newOptions, views)
        setClockFormat(appWidgetId, newOptions, views)
        WidgetRenderer.renderWidget(context, info, appWidgetId, views, newOptions)
        bindWidgetState(info, appWidgetId, views, newOptions)
        // A partial update merges these actions into the views the host already shows. The weather
        // text, icon bitmap and click intents from the last full update stay in place.
        appWidgetManager.partiallyUpdateAppWidget(appWidgetId, views)
    }

    override suspend fun updateWithData(
        appWidgetId: Int,
        options: Bundle,
        weather: WeatherUiModel,
        location: Location?
    ) : RemoteViews {
        // All views are bound first, and then the renderer works on that same RemoteViews before
        // it is returned.
        val views = buildRemoteViews(appWidgetId, options, weather, location)
        WidgetRenderer.render(
            context, createConfig(), views,
            appWidgetId, location, weather.source, options)
        return views
    }

    suspend fun buildRemoteViews(
        appWidgetId: Int,
        options: Bundle,
        weather: WeatherUiModel,
        location: Location?
    ): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.app_widget_4x2)

        // Compute text color and icon size
        val txtSize: Float = options.get("key_textsize") as? Float
            ?: WidgetDefaults.defaultTextSize(appWidgetId)
        // Text size and icon size are scale factors that multiply the base dp and sp values used
        // in this class.
        val iconSize = options.get("key_iconsize") as? Float
            ?: WidgetDefaults.defaultIconSize(appWidgetId)

        val compColor = options.getSerializable("key_bgcolor") as? BackgroundColor
            ?: WidgetDefaults.defaultBackgroundColor(appWidgetId)
        // A chosen text color applies only when the background is CUSTOM. Any other background
        // forces white text and white tints.
        val txtColor = if (compColor == BackgroundColor.CUSTOM)
            (options.get("key_txtcolorcode") as? Int
                ?: WidgetDefaults.defaultTextColorCode(appWidgetId))
            else Color.WHITE
        val provider = GlideHolder.instance().iconProvider()
        val drawable = provider.getIconResId(weather.icon)
        // The icon box is 60dp times the icon scale. For example, at density 2 with a scale of
        // 1.25 it is 120 * 1.25 = 150 px.
        val iconSizePx = Checks.dpToPx(context, 60f) * iconSize
        views.setInt(R.id.weather_icon, "setMaxWidth", iconSizePx.toInt())
        views.setInt(R.id.weather_icon, "setMaxHeight", iconSizePx.toInt())
        // When the icon provider is available, the icon is drawn in the text color. Otherwise it
        // is drawn over a drawable tinted with the background color, which is black unless the
        // background is CUSTOM.
        if (provider.isAvailable) {
            val bitmap = BitmapUtils.createIconBitmap(context, drawable,
                txtColor, iconSizePx, iconSizePx)
            views.setImageViewBitmap(R.id.weather_icon, bitmap)
        } else {
            val bgColorCode = if (compColor == BackgroundColor.CUSTOM)
                (options.get("key_bgcolorcode") as? Int
                    ?: WidgetDefaults.defaultBackgroundColorCode(appWidgetId))
                else Color.BLACK
            val tintedeColor = toColor(bgColorCode)
            val tintedDrawable = Checks.tintedDrawable(context, tintedeColor)
            val bitmap = BitmapUtils.createBitmapFromDrawable(tintedDrawable, drawable, iconSizePx,
                iconSizePx)
            views.setImageViewBitmap(R.id.weather_icon, bitmap)
        }

        // Both texts and the two button tints share txtColor, so they always match the icon tint
        // chosen above.
        views.setTextColor(R.id.condition_temp, txtColor)
        views.setTextColor(R.id.location_name, txtColor)
        views.setTextColor(R.id.condition_weather, txtColor)
        views.setTextColor(R.id.date_panel, txtColor)
        views.setTextColor(R.id.clock_panel, txtColor)
        views.setInt(R.id.refresh_button, "setColorFilter", txtColor)
        views.setInt(R.id.settings_button, "setColorFilter", txtColor)

        // Bind weather values
        views.setTextViewText(R.id.condition_weather, weather.condition)
        views.setTextViewText(R.id.condition_temp, weather.temperature)
        // This sets the date format and size before its time zone is chosen below.
        setDatePanel(appWidgetId, options, views)

        // Use location zone format time.
        if (location != null) {
            // A null time zone makes the TextClock use the device's default zone. The location's
            // zone is used only when a location exists and the option is on.
            val useTimeZone = options.get("key_usetimezone") as? Boolean
                ?: WidgetDefaults.defaultUseTimeZone(appWidgetId)
            if (useTimeZone)
                views.setString(R.id.date_panel, "setTimeZone", location.timeZoneId)
            else views.setString(R.id.date_panel, "setTimeZone", null)
        } else views.setString(R.id.date_panel, "setTimeZone", null)
        val datePendingIntent = dateClickIntent()
        views.setOnClickPendingIntent(R.id.date_panel, datePendingIntent)

        // The clock gets the same zone rule as the date panel, using a second lookup of the same
        // key.
        setClockFormat(appWidgetId, options, views)
        // Use time zone
        if (location != null) {
        val useTimeZone = options.get("key_usetimezone") as? Boolean
            ?: WidgetDefaults.defaultUseTimeZone(appWidgetId)
            if (useTimeZone)
                views.setString(R.id.clock_panel, "setTimeZone", location.timeZoneId)
            else views.setString(R.id.clock_panel, "setTimeZone", null)
        } else views.setString(R.id.clock_panel, "setTimeZone", null)

        // Bind PendingIntent for Clock click listener.
        val clockPendingIntent = clockClickIntent()
        views.setOnClickPendingIntent(R.id.clock_panel, clockPendingIntent)

        // The bitmap set earlier is cleared before the drawable resource is applied.
        views.setImageViewBitmap(R.id.refresh_button, null)
        // Both buttons are 16dp scaled by the text size. For example, at density 3 with a text
        // size of 1.0 they are 48 px, so they grow with the text.
        val height = (Checks.dpToPx(context, 16f) * txtSize).toInt()
        views.setInt(R.id.refresh_button, "setMaxWidth", height)
        views.setInt(R.id.refresh_button, "setMaxHeight", height)
        views.setImageViewResource(R.id.refresh_button, R.drawable.ic_refresh)

        views.setImageViewBitmap(R.id.settings_button, null)
        views.setInt(R.id.settings_button, "setMaxWidth", height)
        views.setInt(R.id.settings_button, "setMaxHeight", height)
        views.setImageViewResource(R.id.settings_button, R.drawable.ic_outline_settings_24)

        // The location label shows weather.locationKey, and the hide option below can remove it
        // from the layout.
        views.setTextViewText(R.id.location_name, weather.locationKey)
        val hideLocName = options.get("key_hidelocname") as? Boolean
            ?: WidgetDefaults.defaultHideLocationName(appWidgetId)
        views.setViewVisibility(R.id.location_name, if (hideLocName) View.GONE else View.VISIBLE)
        val hideBtn = options.get("key_hidesettingsbtn") as? Boolean
            ?: WidgetDefaults.defaultHideSettingsButton(appWidgetId)
        views.setViewVisibility(R.id.settings_button, if (hideBtn) View.GONE else View.VISIBLE)
        val hideRefreshBtn = options.get("key_hiderefreshbtn") as? Boolean
            ?: WidgetDefaults.defaultHideRefreshButton(appWidgetId)
        views.setViewVisibility(R.id.refresh_button, if (hideRefreshBtn) View.GONE else View.VISIBLE)

        // applyLayoutSizes runs last, so its icon max width and height replace the values set near
        // the start of this method.
        bindAsyncData(location, views)
        bindLocation(views, location, appWidgetId)
        bindLastUpdate(views, appWidgetId)
        applyLayoutSizes(appWidgetId, options, views)
        return views
    }

    /**
     * Only the minimum width matters here. For example, a 250dp width gives 280 / 70 = 4 columns,
     * 249dp gives 3, and a missing key reads as 0 and gives 0 columns.
     */
    fun setClockFormat(appWidgetId: Int, mOptions: Bundle, views: RemoteViews) {

        val minHeight = mOptions.getInt("appWidgetMinHeight")
        val minWidth = mOptions.getInt("appWidgetMinWidth")
        val maxHeight = mOptions.getInt("appWidgetMaxHeight")

        // Convert the widget's dp size into grid cells
        val maxRows = ((maxHeight + 30) / 70)
        val minRows = ((minHeight + 30) / 70)
        val minCols = ((minWidth + 30) / 70)
        val txtSize: Float = mOptions.get("key_textsize") as? Float
            ?: WidgetDefaults.defaultTextSize(appWidgetId)
        // Only the last two characters of the 12-hour format are shrunk to 0.875 size. The string
        // must be at least two characters long, or setSpan throws.
        val pm = SpannableString(context.getText(R.string.clock_12_hours_ampm_format))
        val start = pm.length - 2
        pm.setSpan(RelativeSizeSpan(0.875f), start, pm.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        views.setCharSequence(R.id.clock_panel, "setFormat12Hour", pm)
        views.setCharSequence(R.id.clock_panel, "setFormat24Hour", context.getText(R.string.clock_24_hours_format))

        // Narrow widgets under 4 columns use 28sp, and wider ones use 32sp, both times the text
        // scale. For example, 3 columns with a scale of 1.2 gives 33.6sp.
        val txtSize2 = if (minCols < 4) 28f else 32f
        views.setTextViewTextSize(R.id.clock_panel, TypedValue.COMPLEX_UNIT_SP, txtSize2 * txtSize)
    }

    /**
     * The date text is 12sp times the text scale. Its format skeleton spells out the month only
     * above 4 columns, so exactly 4 columns still gets the short month.
     */
    fun setDatePanel(appWidgetId: Int, mOptions: Bundle, views: RemoteViews) {
        val minWidth = mOptions.getInt("appWidgetMinWidth")
        val minCols = ((minWidth + 30) / 70)
        val txtSize: Float = mOptions.get("key_textsize") as? Float
            ?: WidgetDefaults.defaultTextSize(appWidgetId)
        views.setTextViewTextSize(R.id.date_panel, TypedValue.COMPLEX_UNIT_SP, 12f * txtSize)

        val format = DateFormatter.format(
            if (minCols > 4) "eeeMMMMdd"
            else "eeeMMMdd"
        )

        // The same format is set for both modes, so the date looks the same whether the device
        // uses a 12-hour or 24-hour clock.
        views.setCharSequence(R.id.date_panel, "setFormat12Hour", format)
        views.setCharSequence(R.id.date_panel, "setFormat24Hour", format)
    }

    /**
     * This sizes the icon and texts from the current grid span. It is shared by the full build and
     * the options-change path.
     */
    fun applyLayoutSizes(appWidgetId: Int, mOptions: Bundle, views: RemoteViews) {
        val minHeight = mOptions.getInt("appWidgetMinHeight")
        val minWidth = mOptions.getInt("appWidgetMinWidth")
        val maxHeight = mOptions.getInt("appWidgetMaxHeight")
        // Convert the widget's dp size into grid cells
        val maxRows = ((maxHeight + 30) / 70)
        val minRows = ((minHeight + 30) / 70)
        val minCols = ((minWidth + 30) / 70)
        // When minRows is 0, the ratio is Infinity or NaN, so moreHeight is false. For example, 2
        // rows min and 3 rows max gives 1.5, which makes it true.
        val moreHeight = maxRows.toFloat() / minRows <= 1.5f
        val heightSpanChanged = minRows == maxRows
        val txtSize: Float = mOptions.get("key_textsize") as? Float
            ?: WidgetDefaults.defaultTextSize(appWidgetId)
        val iconSize: Float = mOptions.get("key_iconsize") as? Float
            ?: WidgetDefaults.defaultIconSize(appWidgetId)
        val iconSizePx = Checks.dpToPx(context, 60f).toInt()
        // Here && binds before ||. The compact sizes apply when moreHeight holds with at most 2
        // rows, or when the widget is under 4 columns wide.
        if (moreHeight && minRows <= 2 || minCols < 4) {
            // The 45dp value is cut to whole pixels before it is scaled. The compact height is
            // 60dp times the icon scale.
            val mIcon2 = (Checks.dpToPx(context, 45f).toInt() * iconSize).toInt()
            views.setInt(R.id.weather_icon, "setMaxWidth", mIcon2)
            val mIcon = (iconSizePx * iconSize).toInt()
            views.setInt(R.id.weather_icon, "setMaxHeight", mIcon)
        } else {
            val mIcon1 = (Checks.dpToPx(context, 55f).toInt() * iconSize).toInt()
            views.setInt(R.id.weather_icon, "setMaxWidth", mIcon1)
            // The wide layout allows 60dp * 7/6 = 70dp of height and 55dp of width, both times the
            // icon scale.
            val mIcon = (iconSizePx * 7 / 6f  * iconSize).toInt()
            views.setInt(R.id.weather_icon, "setMaxHeight", mIcon)
        }

        views.setTextViewTextSize(R.id.condition_temp, TypedValue.COMPLEX_UNIT_SP, 28f * txtSize)
        // The condition text is hidden only when the min and max row counts match and are 2 or
        // fewer.
        if (!heightSpanChanged || minRows > 2) views.setViewVisibility(R.id.condition_weather, View.VISIBLE)
        else views.setViewVisibility(R.id.condition_weather, View.GONE)

        views.setTextViewTextSize(R.id.location_name, TypedValue.COMPLEX_UNIT_SP, 14f * txtSize)

        // The location name and the condition share the text scale, with 14sp and 12sp bases.
        views.setTextViewTextSize(R.id.condition_weather, TypedValue.COMPLEX_UNIT_SP, 12f * txtSize)
    }
}
