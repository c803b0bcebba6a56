/*
 * Builds the RemoteViews for a compact weather widget from a WeatherUiModel: icon, current, high
 * and low temperatures, and the location name. The option bundle decides whether the location name
 * and settings button are shown, and per-widget defaults apply when a key is missing.
 * buildRemoteViews does all of the binding and then hands the views to the inherited applyLocation
 * and bindClickHandlers. Widget4x2Renderer also calls it to build the small entry of its size map,
 * which is why it accepts a null location.
 */
package app.widget2

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import app.format.formatTemperature
import location.Location2
import app.weather.ui.WeatherUiModel
import app.widget.WidgetDefaults
import app.widget.WidgetInfo
import app.widget.Widget3x1MaterialYouSpec
import com.bumptech.glide.GlideHolder
import com.torraria.forecast.R

class Widget3x1Renderer(context: Context) : BaseWidgetProvider(context) {

    suspend fun buildRemoteViews(
        widgetId: Int,
        options: Bundle,
        uiModel: WeatherUiModel,
        savedLocation: Location2?
    ): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.app_widget_3x1_materialu)

        val iconProvider = GlideHolder.getInstance().iconProvider
        views.setImageViewResource(R.id.weather_icon, iconProvider.getIconRes(uiModel.icon))
        // When the provider reports no tinting, the color filter is set to 0 (fully transparent),
        // which leaves the icon's own colors as drawn.
        if (!iconProvider.shouldTint())
            views.setInt(R.id.weather_icon, "setColorFilter", 0)

        // A null or blank high or low value shows "•" instead of empty text.
        if (!uiModel.highTemp.isNullOrBlank()) views.setTextViewText(R.id.condition_hi, uiModel.highTemp)
        else views.setTextViewText(R.id.condition_hi, "•")

        if (!uiModel.lowTemp.isNullOrBlank()) views.setTextViewText(R.id.condition_lo, uiModel.lowTemp)
        else views.setTextViewText(R.id.condition_lo, "•")

        views.setViewVisibility(
            R.id.condition_hilo_layout,
            if (uiModel.tempRangeDiffers) View.VISIBLE else View.GONE
        )
        // A null temperature skips formatting. For example, if formatTemperature returns "21" the
        // text is "21°", while null or blank shows "•".
        val temperature = uiModel.temperature?.let { formatTemperature(it) }
        views.setTextViewText(
            R.id.condition_temp,
            if (!temperature.isNullOrBlank()) "$temperature°" else "•"
        )
        views.setTextViewText(R.id.location_name, uiModel.locationKey)

        // A missing key or a non-Boolean value falls back to the per-widget default; the settings
        // button below uses the same pattern.
        val hideLocationName =
            options.get("key_hidelocname") as? Boolean
                ?: WidgetDefaults.defaultHideLocationName(widgetId)
        views.setViewVisibility(
            R.id.location_name,
            if (hideLocationName) View.GONE else View.VISIBLE
        )

        val hideSettingsButton =
            options.get("key_hidesettingsbtn") as? Boolean
                ?: WidgetDefaults.defaultHideSettingsButton(widgetId)
        views.setViewVisibility(
            R.id.settings_button,
            if (hideSettingsButton) View.GONE else View.VISIBLE
        )

        applyLocation(savedLocation, views)
        bindClickHandlers(views, savedLocation, widgetId)
        return views
    }

    override fun getWidgetConfig(): WidgetInfo {
        return Widget3x1MaterialYouSpec.size.widgetInfo()
    }

    /**
     * Does nothing, so changing options triggers no partial update; options are only read when
     * buildRemoteViews runs.
     */
    override fun onOptionsChanged(
        widgetInfo: WidgetInfo?,
        widgetManager: AppWidgetManager,
        widgetId: Int,
        newOptions: Bundle
    ) {
    }

    override suspend fun buildSizedViews(
        widgetId: Int,
        options: Bundle,
        uiModel: WeatherUiModel,
        savedLocation: Location2
    ): RemoteViews? {
        return this.buildRemoteViews(widgetId, options, uiModel, savedLocation)
    }
}
