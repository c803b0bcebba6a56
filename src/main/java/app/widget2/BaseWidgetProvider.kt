/*
 * Drives a widget update. It looks up the widget's location on the IO dispatcher, loads weather
 * for it, wraps the weather in a UI model, asks the subclass for views and then applies the
 * background. A null at any step (no location, no weather or no views) ends the update with null.
 * The background is either a solid color drawn straight into the views or, when the widget does
 * not use a color background, handed to loadBackground.
 */
package app.widget2

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.widget.RemoteViews
import androidx.core.graphics.ColorUtils
import location.Location2
import app.util.BitmapUtils
import app.weather.ui.WeatherUiModel
import app.widget.WidgetDefaults
import com.torraria.forecast.R
import kotlinx.coroutines.withContext

abstract class BaseWidgetProvider(
    context: Context
) : BaseWidget(context) {

    /**
     * Subclasses build the layout for the given data; returning null aborts the whole update.
     */
    abstract suspend fun buildSizedViews(
        appWidgetId: Int,
        options: Bundle,
        uiModel: WeatherUiModel,
        location: Location2
    ): RemoteViews?

    suspend fun renderWidget(
        appWidgetId: Int,
        options: Bundle
    ): RemoteViews? {
        // The location lookup runs off the main thread, and a null location ends the update at
        // once.
        val loc =
            withContext(kotlinx.coroutines.Dispatchers.IO) {
                LocationLookup(appWidgetId, this@BaseWidgetProvider).execute()
            } ?: return null

        val weatherData = loadWeatherData(loc) ?: return null

        val uiModel = WeatherUiModel(weatherData)
        val views = buildSizedViews(appWidgetId, options, uiModel, loc) ?: return null

        // apply widget background
        applyBackground(appWidgetId, views, uiModel, options)

        return views
    }

    override suspend fun buildViews(appWidgetId: Int, options: Bundle): RemoteViews? {
        return renderWidget(appWidgetId, options)
    }

    open suspend fun applyBackground(
        appWidgetId: Int,
        views: RemoteViews,
        uiModel: WeatherUiModel,
        options: Bundle
    ) {
        val key = WidgetDefaults.backgroundColor(appWidgetId)
        // Non-color backgrounds take the image path and skip everything below.
        if (!WidgetDefaults.usesColorBackground(key)) return loadBackground(appWidgetId, views, uiModel, options)

        // A color in the options bundle takes priority over the stored one; a missing or non-Int
        // value there falls back to the stored color.
        val bgColor = options.get("key_bgcolorcode")
            as? Int ?: WidgetDefaults.backgroundColorCode(appWidgetId)

        // A color of 0 clears the background bitmap.
        if (bgColor == 0) {
            views.setImageViewBitmap(R.id.widgetBackground, null)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            views.setImageViewBitmap(
                R.id.widgetBackground,
                BitmapUtils.createColorBitmap(bgColor)
            )
        } else {
            // Below S the drawable gets the color's top byte as image alpha and the color, made
            // opaque, as a tint; for example, 0x80FF0000 gives alpha 128 and filter 0xFFFF0000.
            views.setImageViewResource(
                R.id.widgetBackground,
                R.drawable.app_widget_background
            )
            views.setInt(
                R.id.widgetBackground,
                "setImageAlpha",
                bgColor ushr 24 and 255
            )
            views.setInt(
                R.id.widgetBackground,
                "setColorFilter",
                ColorUtils.setAlphaComponent(bgColor, 255)
            )
        }
    }

    /** Builds the views for weather and location already at hand, then applies the background. */
    suspend fun renderWidget(
        appWidgetId: Int,
        options: Bundle,
        uiModel: WeatherUiModel,
        location: Location2
    ): RemoteViews? {
        val views = buildSizedViews(appWidgetId, options, uiModel, location) ?: return null
        applyBackground(appWidgetId, views, uiModel, options)
        return views
    }

    companion object {
        /** The full views of [provider]'s widget [appWidgetId] (its launcher options when none given). */
        @JvmStatic
        suspend fun buildWidget(provider: BaseWidgetProvider, appWidgetId: Int, options: Bundle?): RemoteViews? =
            provider.renderWidget(appWidgetId, options ?: android.appwidget.AppWidgetManager
                .getInstance(provider.context).getAppWidgetOptions(appWidgetId))
    }
}
