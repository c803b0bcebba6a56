/*
 * Builds a home-screen widget that shows a clock, a date and up to five locations, each with a
 * weather icon and high and low temperatures. loadForecasts turns the widget's saved location
 * names into locations and weather models, keeps the two lists paired by index, and hands them to
 * buildViews. buildViews fills the five fixed slots, colours and buttons, and stores the location
 * count in the widget's preferences under "key_forecastlengthset". applyLocationLayout reads that
 * count back to decide how many rows fit, so rows shown after a resize through updateForSize
 * depend on the last stored count (5 if none was stored). Styling values in the bundle override
 * the widget's stored defaults.
 */
package app.widget2

import android.view.View
import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.util.TypedValue
import android.widget.RemoteViews
import app.analytics.DateFormatter
import androidx.core.graphics.ColorUtils
import location.Location2
import app.graphics.BitmapUtils
import app.launch.WeatherWidgetIds
import types.ProviderHelper
import app.text2.Checks
import app.ui.BindingUtils
import kotlin.collections.getOrNull
import app.weather.ui.WeatherUiModel
import app.widget.WidgetDefaults
import app.widget.WidgetInfo
import app.widget.WidgetRenderer
import app.widget.Widget4x3LocationsSpec
import com.bumptech.glide.GlideHolder
import com.torraria.forecast.R

class LocationsWidget(context: Context) : BaseWidget(context) {

    /**
     * Returns null when the widget has no saved location names. A name equal to "GPS" asks for the
     * current position, and any other name is looked up by name. A failed location or a failed
     * weather load leaves null at that index, so both lists keep the same length and order, and
     * buildViews hides the matching slot.
     */
    override suspend fun loadForecasts(appWidgetId: Int, extras: Bundle): RemoteViews? {
        val locationNames = WidgetDefaults.locationNames(appWidgetId) ?: return null

        val locations = locationNames.map { name ->
            if (name == "GPS") {
                locationFetcher.fetchCurrentLocation()
            } else {
                locationFetcher.fetchLocation(name)
            }
        }

        val uiModels = locations.map { loc ->
            loc?.let { l -> loadWeather(l)?.let { WeatherUiModel(it) } }
        }

        return buildViews(appWidgetId, locations, uiModels, extras)
    }

    override fun getStateDefinition() = Widget4x3LocationsSpec.size.widgetInfo()

    /**
     * Builds a fresh RemoteViews and sends it with partiallyUpdateAppWidget, so only the
     * size-dependent properties set by the three helpers change. The text, icons and click intents
     * from the last full buildViews stay in place.
     */
    override fun updateForSize(info: WidgetInfo, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle) {
        val views = RemoteViews(context.packageName, info.layoutId)
        applyLocationLayout(appWidgetId, newOptions, views)
        applyClockPanel(appWidgetId, newOptions, views)
        applyDatePanel(appWidgetId, newOptions, views)
        appWidgetManager.partiallyUpdateAppWidget(appWidgetId, views)
    }

    suspend fun buildViews(
        appWidgetId: Int,
        locations: List<Location2?>,
        uiModels: List<WeatherUiModel?>,
        extras: Bundle
    ): RemoteViews {
        val layoutId = R.layout.app_widget_4x3_locations
        val views = RemoteViews(context.packageName, layoutId)

        // Each styling value uses the typed entry in extras when present, or the stored default
        // otherwise. A missing key or a value of another type both make the safe cast null, which
        // falls back to the default.
        val backgroundColor = extras.get("key_bgcolorcode") as? Int
            ?: WidgetDefaults.defaultBackgroundColor(appWidgetId)
        val textColor = extras.get("key_txtcolorcode") as? Int
            ?: WidgetDefaults.defaultTextColor(appWidgetId)
        // This themed context is used only to render the forecast icons below.
        val themedContext = Checks.themed(context, BindingUtils.themeFor(backgroundColor))
        val textSize = extras.get("key_textsize") as? Float
            ?: WidgetDefaults.defaultTextSize(appWidgetId)
        val iconSize = extras.get("key_iconsize") as? Float
            ?: WidgetDefaults.defaultIconSize(appWidgetId)

        // A transparent colour clears the background. On API 31 and later a bitmap is built from
        // the colour. Below that, the drawable's alpha comes from the colour's top byte and its
        // filter uses the colour at full alpha: for 0x80FF0000 the alpha is 128 and the filter is
        // 0xFFFF0000.
        if (backgroundColor == Color.TRANSPARENT) {
            views.setImageViewBitmap(R.id.widgetBackground, null as Bitmap?)
        } else {
            if (Build.VERSION.SDK_INT >= 31) {
                views.setImageViewBitmap(R.id.widgetBackground, BitmapUtils.createBackground(backgroundColor))
            } else {
                views.setImageViewResource(R.id.widgetBackground, R.drawable.app_widget_background)
                views.setInt(R.id.widgetBackground, "setImageAlpha", backgroundColor ushr 24 and 0x00ff)
                views.setInt(R.id.widgetBackground, "setColorFilter", ColorUtils.setAlphaComponent(backgroundColor, 255))
            }
        }
        views.setOnClickPendingIntent(R.id.date_panel, datePanelIntent())
        views.setOnClickPendingIntent(R.id.clock_panel, clockPanelIntent())

        // There are five fixed slots. A slot with no location or no forecast is set to GONE,
        // and a shown slot is set to VISIBLE.
        for (i in 0..4) {
            val loc = locations.getOrNull(i)
            val ui = uiModels.getOrNull(i)
            // Slot ids are looked up by name. If the container or any child id does not resolve,
            // the slot is skipped and none of its views, including its visibility, are changed
            // here.
            WidgetRenderer.idFor("location${i + 1}")?.let { locContainerId ->
                val nameId = WidgetRenderer.idFor("location${i + 1}_name") ?: return@let
                val iconId = WidgetRenderer.idFor("forecast${i + 1}_icon") ?: return@let
                val hiId = WidgetRenderer.idFor("forecast${i + 1}_hi") ?: return@let
                val loId = WidgetRenderer.idFor("forecast${i + 1}_lo") ?: return@let

                if (loc != null && ui != null) {
                    views.setTextViewText(nameId, loc.name)
                    views.setTextViewText(hiId, ui.highTemp)
                    views.setTextViewText(loId, ui.lowTemp)
                    views.setTextColor(nameId, textColor)
                    views.setTextColor(hiId, textColor)
                    views.setTextColor(loId, textColor)
                    // Temperatures start at 14sp times the scale, so a textSize of 1.2 gives
                    // 16.8sp.
                    val tempTextSize = 14f * textSize
                    views.setTextViewTextSize(hiId, TypedValue.COMPLEX_UNIT_SP, tempTextSize)
                    views.setTextViewTextSize(loId, TypedValue.COMPLEX_UNIT_SP, tempTextSize)
                    views.setOnClickPendingIntent(locContainerId, locationIntent(loc))
                    val iconProvider = GlideHolder.instance().iconProvider()
                    val tintedResId = iconProvider.tintFor(ui.icon)
                    // The float size goes to createIcon, while its truncated int value caps the
                    // ImageView's width and height. A factor of 1.5 makes both 1.5 times the 36dp
                    // pixel value.
                    val sizePx = Checks.dpToPx(context, 36.0f) * iconSize
                    val widthAndHeightPx = sizePx.toInt()
                    views.setInt(iconId, "setMaxWidth", widthAndHeightPx)
                    views.setInt(iconId, "setMaxHeight", widthAndHeightPx)
                    val bitmap: Bitmap? = BitmapUtils.createIcon(themedContext, tintedResId, sizePx, sizePx)
                    views.setImageViewBitmap(iconId, bitmap)

                    // Tinted icon sets take the text colour as a filter. A value of 0 clears any
                    // filter left from an earlier update of the same view.
                    if (iconProvider.isTinted()) {
                        views.setInt(iconId, "setColorFilter", textColor)
                    } else {
                        views.setInt(iconId, "setColorFilter", 0)
                    }
                    views.setViewVisibility(locContainerId, View.VISIBLE)
                } else {
                    views.setViewVisibility(locContainerId, View.GONE)
                }
            }
        }

        // The count includes null entries, so a location that failed to load still counts. commit
        // writes it before applyLocationLayout reads it a few lines below.
        val updatedModelList = locations.toList().size
        with(WidgetDefaults.prefs(appWidgetId).edit()) {
            putInt("key_forecastlengthset", updatedModelList)
            commit()
        }
        // The size helpers read appWidgetMinHeight and the other size keys from extras. If a key
        // is missing, getInt gives 0, so every cell count comes out as (0 + 30) / 70 = 0.
        applyDatePanel(appWidgetId, extras, views)
        applyClockPanel(appWidgetId, extras, views)
        applyLocationLayout(appWidgetId, extras, views)
        views.setTextColor(R.id.clock_panel, textColor)
        views.setTextColor(R.id.date_panel, textColor)
        views.setInt(R.id.refresh_button, "setColorFilter", textColor)
        views.setInt(R.id.settings_button, "setColorFilter", textColor)
        // Both buttons are 16dp scaled by the text-size factor and tinted with the text colour.
        val sizePx = (Checks.dpToPx(context, 16.0f) * textSize).toInt()
        views.setImageViewBitmap(R.id.refresh_button, null as Bitmap?)
        views.setInt(R.id.refresh_button, "setMaxWidth", sizePx)
        views.setInt(R.id.refresh_button, "setMaxHeight", sizePx)
        views.setImageViewResource(R.id.refresh_button, R.drawable.ic_refresh)
        views.setImageViewBitmap(R.id.settings_button, null as Bitmap?)
        views.setInt(R.id.settings_button, "setMaxWidth", sizePx)
        views.setInt(R.id.settings_button, "setMaxHeight", sizePx)
        views.setImageViewResource(R.id.settings_button, R.drawable.ic_outline_settings_24)
        val hideSettingsBtn = extras.get("key_hidesettingsbtn") as? Boolean
            ?: WidgetDefaults.hideSettingsButton(appWidgetId)
        // Here 8 is View.GONE and 0 is View.VISIBLE.
        views.setViewVisibility(R.id.settings_button, if (hideSettingsBtn) 8 else 0)

        val hideRefreshButton = extras.get("key_hiderefreshbtn") as? Boolean
            ?: WidgetDefaults.hideRefreshButton(appWidgetId)
        views.setViewVisibility(R.id.refresh_button, if (hideRefreshButton) 8 else 0)
        fetchStatus(null, views)
        applyStatus(views, null, appWidgetId)
        applyVisibility(views, appWidgetId)
        return views
    }

    /**
     * Sizes in dp become launcher cells as (dp + 30) / 70 with integer division. For example,
     * minHeight 110 gives 2 cells and maxHeight 180 gives 3. The ratio is 1.5, which counts as
     * close, and with at most 2 cells the clock gets 60sp times the scale. A maxHeight of 250
     * gives 4 cells and a ratio of 2, which selects 66sp.
     */
    private fun applyClockPanel(appWidgetId: Int, newOptions: Bundle, views: RemoteViews) {
        val minHeight = newOptions.getInt("appWidgetMinHeight")
        val maxHeight = newOptions.getInt("appWidgetMaxHeight")
        // Sizes in dp converted to launcher cells
        val maxHeightInCells = (maxHeight + 30) / 70
        val minHeightInCells = (minHeight + 30) / 70
        // Zero min cells (minHeight under 40) makes this float division give Infinity or NaN. Both
        // compare false against 1.5, so the larger 66sp size is used.
        val maxToMinCellRatio = maxHeightInCells.toFloat() / minHeightInCells
        val heightsClose = maxToMinCellRatio <= 1.5f
        val textSize = newOptions.get("key_textsize") as? Float
            ?: WidgetDefaults.defaultTextSize(appWidgetId)
        views.setCharSequence(R.id.clock_panel, "setFormat12Hour", SpannableString(context.getText(R.string.clock_12_hours_format)) as CharSequence?)
        views.setCharSequence(R.id.clock_panel, "setFormat24Hour", context.getText(R.string.clock_24_hours_format))
        views.setTextViewTextSize(R.id.clock_panel, TypedValue.COMPLEX_UNIT_SP, (if (heightsClose && minHeightInCells <= 2) 60.0f else 66.0f) * textSize)
    }

    /**
     * With fewer than 4 cells of width the shorter date pattern is used. minWidth 250 gives (250 +
     * 30) / 70 = 4 cells, which selects the longer one. The same pattern goes to both the 12-hour
     * and 24-hour formats.
     */
    private fun applyDatePanel(appWidgetId: Int, newOptions: Bundle, views: RemoteViews) {
        val minWidthInCells = (newOptions.getInt("appWidgetMinWidth") + 30) / 70
        val textSize = newOptions.get("key_textsize") as? Float
            ?: WidgetDefaults.defaultTextSize(appWidgetId)
        views.setTextViewTextSize(R.id.date_panel, TypedValue.COMPLEX_UNIT_SP, 14.0f * textSize)
        val dateFormat = if (minWidthInCells < 4) DateFormatter.bestPattern("eeeMMMdd") else DateFormatter.bestPattern("eeeeMMMMdd")
        views.setCharSequence(R.id.date_panel, "setFormat12Hour", dateFormat)
        views.setCharSequence(R.id.date_panel, "setFormat24Hour", dateFormat)
    }

    /**
     * Estimates the height left for location rows by subtracting the measured clock and date text
     * heights from the minimum height in pixels. With no height left, the whole location container
     * is hidden. Otherwise the row count is how many 36dp rows fit, at least 1, capped by the
     * stored count.
     */
    private fun applyLocationLayout(appWidgetId: Int, newOptions: Bundle, views: RemoteViews) {
        val minHeight = newOptions.getInt("appWidgetMinHeight")
        val minWidth = newOptions.getInt("appWidgetMinWidth")
        val maxHeight = newOptions.getInt("appWidgetMaxHeight")
        val maxHeightInCells = (maxHeight + 30) / 70
        val minHeightInCells = (minHeight + 30) / 70
        val minWidthInCells = (minWidth + 30) / 70
        val maxToMinCellRatio = maxHeightInCells.toFloat() / minHeightInCells
        val heightsClose = maxToMinCellRatio <= 1.5f
        val textSize = newOptions.get("key_textsize") as? Float
            ?: WidgetDefaults.defaultTextSize(appWidgetId)
        // Sample text is measured at the same sizes applyClockPanel and applyDatePanel choose, so
        // the space estimate matches what those panels draw.
        val clockWidgetHeight = ProviderHelper.measure("3:00", context, (if (heightsClose && minHeightInCells <= 2) 60.0f else 66.0f) * textSize).height()
        val dateWidgetHeight = ProviderHelper.measure("Sun, Oct 24", context, 14.0f * textSize).height()
        // Height left for the location rows below the clock and the date
        val currentWidgetHeight = (Checks.dpToPx(context, minHeight.toFloat()) - clockWidgetHeight) - dateWidgetHeight
        if (currentWidgetHeight <= 0.0f) {
            views.setViewVisibility(R.id.locations_container, View.GONE)
            return
        }
        views.setViewVisibility(R.id.locations_container, View.VISIBLE)
        // For example, remaining space of 2.6 row heights truncates to 2 rows. With a stored count
        // of 4, two rows are shown.
        val floor = maxOf(1.0f, currentWidgetHeight / Checks.dpToPx(context, 36.0f))
        val topLocationCount = minOf(floor.toInt(), WidgetDefaults.prefs(appWidgetId).getInt("key_forecastlengthset", 5))
        // Names use 16sp when the widget is at least 3 cells tall and more than 3 cells wide, and
        // 14sp otherwise, each times the scale.
        val textSize2 = textSize * (if (minHeightInCells >= 3 && minWidthInCells > 3) 16.0f else 14.0f)
        for (i in 0..4) {
            // Ids come from static fields of WeatherWidgetIds found by name. A missing container
            // field gives 0, which skips only the visibility change. A missing name field skips
            // the whole slot through continue.
            val locId: Int = try {
                WeatherWidgetIds::class.java.getField("location${i + 1}").getInt(null)
            } catch (e: Exception) {
                null
            } ?: 0

            val nameId: Int = try {
                WeatherWidgetIds::class.java.getField("location${i + 1}_name").getInt(null)
            } catch (e: Exception) {
                null
            } ?: continue

            if (locId != 0) {
                // Slots at indexes below the row count are made VISIBLE (0), and the rest GONE
                // (8).
                views.setViewVisibility(locId, if (i < topLocationCount) 0 else 8)
            }

            if (nameId != 0) {
                views.setTextViewTextSize(nameId, TypedValue.COMPLEX_UNIT_SP, textSize2)
            }
        }
    }

    /**
     * The views for [locations] and their weather [uiModels] (paired by index), as the widget draws
     * them; the settings screen's preview passes its sample location and weather.
     */
    suspend fun createRemoteViews(
        appWidgetId: Int,
        locations: List<Location2?>,
        uiModels: List<WeatherUiModel?>,
        extras: Bundle
    ): RemoteViews = buildViews(appWidgetId, locations, uiModels, extras)
}
