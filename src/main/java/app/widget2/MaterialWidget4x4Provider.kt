/*
 * Fills the 4x4 widget layout with the weather icon, high and low, condition, temperature and
 * location name. Per-widget options can hide the location name and the settings button.
 * createRemoteViews sets these fields, and buildAndApply adds the shared weather bindings from
 * WidgetRenderer. buildSizedViews, called by the base provider before it applies the background,
 * returns that single layout or, from S on, a size-keyed set that also holds the 4x2 and 3x1
 * layouts. Below S, option changes only toggle the condition text by width through a partial
 * update.
 */
package app.widget2

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.SizeF
import android.view.View
import android.widget.RemoteViews
import location.Location2
import app.weather.ui.WeatherUiModel
import app.widget.WidgetDefaults
import app.widget.WidgetInfo
import app.widget.WidgetRenderer
import app.widget.Widget4x4MaterialYouSpec
import app.widget.compat.SizedWidgetSupport
import com.torraria.forecast.R

class MaterialWidget4x4Provider(context: Context) : BaseWidgetProvider(context) {

    override fun getWidgetConfig(): WidgetInfo =
        Widget4x4MaterialYouSpec.size.widgetInfo()

    suspend fun createRemoteViews(
        appWidgetId: Int,
        options: Bundle,
        uiModel: WeatherUiModel,
        location: Location2
    ): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.app_widget_4x4_materialu)

        // If the current icon set is not tintable, a transparent color filter is set so the icon
        // keeps its own colors.
        val imageProvider = com.bumptech.glide.GlideHolder.instance().iconSet()
        views.setImageViewResource(R.id.weather_icon, imageProvider.getIconRes(uiModel.icon))
        if (!imageProvider.isTintable()) {
            views.setInt(R.id.weather_icon, "setColorFilter", 0)
        }

        // Missing or blank temperatures show a bullet instead.
        val tempHigh = uiModel.highTemp?.takeIf { it.isNotBlank() }
        views.setTextViewText(R.id.condition_hi, tempHigh ?: "•")

        val tempLow = uiModel.lowTemp?.takeIf { it.isNotBlank() }
        views.setTextViewText(R.id.condition_lo, tempLow ?: "•")

        views.setTextViewText(R.id.condition_weather, uiModel.condition)

        // Only the number extracted from the temperature string is kept before the degree sign is
        // added.
        val tempStr = uiModel.temperature?.let { util.AddressMapper.extractNumber(it) }
        views.setTextViewText(
            R.id.condition_temp,
            tempStr?.takeIf { it.isNotBlank() }?.let { it + "°" } ?: "•"
        )

        views.setTextViewText(R.id.location_name, uiModel.locationKey)

        // A Boolean in the options bundle overrides the stored per-widget setting, and the
        // settings button follows the same rule.
        val hideLocName = options.get("key_hidelocname") as? Boolean
            ?: WidgetDefaults.isLocationNameHidden(appWidgetId)
        views.setViewVisibility(R.id.location_name, if (hideLocName) View.GONE else View.VISIBLE)

        val hideSettings = options.get("key_hidesettingsbtn") as? Boolean
            ?: WidgetDefaults.isSettingsButtonHidden(appWidgetId)
        views.setViewVisibility(R.id.settings_button, if (hideSettings) View.GONE else View.VISIBLE)

        bindLocation(location, views)
        bindText(views, location, appWidgetId)

        // The condition text shows only when this value exceeds 2: 180dp gives (180+30)/70 = 3, so
        // it is shown, while 110dp gives 140/70 = 2, so it is hidden.
        val width = (options.getInt("appWidgetMinWidth") + 30) / 70
        views.setViewVisibility(
            R.id.condition_weather,
            if (width > 2) View.VISIBLE else View.GONE
        )

        return views
    }

    suspend fun buildAndApply(
        appWidgetId: Int,
        options: Bundle,
        uiModel: WeatherUiModel,
        location: Location2
    ): RemoteViews {
        val views = createRemoteViews(appWidgetId, options, uiModel, location)

        val weatherData = uiModel.source
        WidgetRenderer.bindWeather(
            context,
            getWidgetConfig(),
            views,
            appWidgetId,
            location,
            weatherData,
            options
        )

        return views
    }

    override fun onOptionsChanged(
        info: WidgetInfo?,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        // From S on nothing is done here because the size-keyed views cover the layouts; below S
        // only the width-dependent condition text and the common bindings are pushed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            val views = RemoteViews(context.packageName, R.layout.app_widget_4x4_materialu)
            val width = (newOptions.getInt("appWidgetMinWidth") + 30) / 70
            views.setViewVisibility(
                R.id.condition_weather,
                if (width > 2) View.VISIBLE else View.GONE
            )
            WidgetRenderer.bindCommon(context, info, appWidgetId, views, newOptions)
            appWidgetManager.partiallyUpdateAppWidget(appWidgetId, views)
        }
    }

    override suspend fun buildSizedViews(
        appWidgetId: Int,
        options: Bundle,
        uiModel: WeatherUiModel,
        location: Location2
    ): RemoteViews {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

            // The full layout is built first, then the 4x2 and 3x1 variants from the same data.
            val base = buildAndApply(appWidgetId, options, uiModel, location)

            val w4x2Views = Widget4x2Renderer(context)
                .renderAndBind(appWidgetId, options, uiModel, location)
            val w3x1Views = Widget3x1Renderer(context)
                .buildRemoteViews(appWidgetId, options, uiModel, location)

            SizedWidgetSupport.ensureAvailable()

            // The system shows the layout whose dp size fits the widget: 110x40 for the 3x1
            // variant, 180x110 for the 4x2 one and 250x250 for the full layout.
            RemoteViews(
                mapOf(
                    kotlin.Pair(SizeF(110.0f, 40.0f), w3x1Views),
                    kotlin.Pair(SizeF(180.0f, 110.0f), w4x2Views),
                    kotlin.Pair(SizeF(250.0f, 250.0f), base)
                )
            )

        } else {
            buildAndApply(appWidgetId, options, uiModel, location)
        }
    }
}
