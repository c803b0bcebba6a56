/*
 * Renders a larger weather widget with icon, condition text, current, high and low temperatures,
 * and location. On Android S and later it pairs this view with the 3x1 layout in a size-keyed
 * RemoteViews. buildRemoteViews does the binding, and renderAndBind passes its result to
 * WidgetRenderer.renderWidget. buildSizedViews then chooses, by SDK level, between that single
 * view and the size map. Whether the condition text shows depends on the widget's min width, both
 * at build time and, before S, in onOptionsChanged.
 */
package app.widget2

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.SizeF
import android.view.View
import android.widget.RemoteViews
import app.format.formatTemperature
import location.Location2
import app.weather.ui.WeatherUiModel
import app.widget.WidgetDefaults
import app.widget.WidgetInfo
import app.widget.WidgetRenderer
import app.widget.Widget4x2MaterialYouSpec
import com.bumptech.glide.GlideHolder
import com.torraria.forecast.R

class Widget4x2Renderer(context: Context) : BaseWidgetProvider(context) {

    suspend fun buildRemoteViews(
        widgetId: Int,
        options: Bundle,
        state: WeatherUiModel,
        location: Location2?
    ): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.app_widget_4x2_materialu)

        // 1. Bind Icon using the dynamic provider
        val iconProvider = GlideHolder.getInstance().iconProvider
        views.setImageViewResource(R.id.weather_icon, iconProvider.getIconRes(state.icon))
        // Color 0 clears the filter, so untinted icon sets keep their own colors.
        if (!iconProvider.shouldTint()) {
            views.setInt(R.id.weather_icon, "setColorFilter", 0)
        }

        // 2. High/Low Temps
        if (!state.highTemp.isNullOrBlank()) views.setTextViewText(R.id.condition_hi, state.highTemp) else views.setTextViewText(R.id.condition_hi, "•")
        if (!state.lowTemp.isNullOrBlank()) views.setTextViewText(R.id.condition_lo, state.lowTemp) else views.setTextViewText(R.id.condition_lo, "•")

        // 3. Weather condition
        views.setTextViewText(R.id.condition_weather, state.condition)

        // 4. Main Temperature
        val temperature = state.temperature?.let { formatTemperature(it) }
        // A null or blank formatted temperature shows "•"; otherwise the degree sign is appended.
        views.setTextViewText(R.id.condition_temp, if (!temperature.isNullOrBlank()) "$temperature°" else "•")

        // 5. Location Name
        views.setTextViewText(R.id.location_name, state.locationKey)

        // 6. Settings Bindings (Visibility)
        val hideLocationName = options.get("key_hidelocname") as? Boolean
            ?: WidgetDefaults.defaultHideLocationName(widgetId)
        views.setViewVisibility(R.id.location_name, if (hideLocationName) View.GONE else View.VISIBLE)

        // NOTE: Widget 4x2 has no refresh button, only Settings.
        val hideSettingsButton = options.get("key_hidesettingsbtn") as? Boolean
            ?: WidgetDefaults.defaultHideSettingsButton(widgetId)

        views.setViewVisibility(R.id.settings_button, if (hideSettingsButton) View.GONE else View.VISIBLE)

        applyLocation(location, views)

        bindClickHandlers(views, location, widgetId)

        // The condition text is shown only when the widget is wider than two cells
        val widthDp = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
        // For example, a min width of 180dp gives (180+30)/70 = 3 cells, so the condition shows;
        // 179dp gives 2 cells and hides it.
        views.setViewVisibility(R.id.condition_weather, if ((widthDp + 30) / 70 > 2) View.VISIBLE else View.GONE)

        return views
    }

    /**
     * Builds the views and hands them to WidgetRenderer.renderWidget with this widget's config and
     * the state's source, then returns that same instance.
     */
    suspend fun renderAndBind(
        widgetId: Int,
        options: Bundle,
        state: WeatherUiModel,
        location: Location2?
    ): RemoteViews {
        val views = buildRemoteViews(widgetId, options, state, location)

        WidgetRenderer.renderWidget(
            context = context,
            widgetInfo = getWidgetConfig(),
            views = views,
            widgetId = widgetId,
            location = location,
            weatherApi = state.source,
            extras = options
        )
        return views
    }

    override suspend fun buildSizedViews(
        widgetId: Int,
        options: Bundle,
        state: WeatherUiModel,
        location: Location2
    ): RemoteViews? {
        // The RemoteViews constructor that takes a size map exists only from S on, so earlier
        // versions return just the full layout.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return renderAndBind(widgetId, options, state, location)
        }

        val fallbackViews = renderAndBind(widgetId, options, state, location)

        // The compact 3x1 view is built from the same options and state but does not go through
        // renderWidget. The keys below are sizes in dp: 110×40 maps to the compact view and
        // 180×110 to the full one.
        val previewViews = Widget3x1Renderer(context).buildRemoteViews(widgetId, options, state, location)
        // The launcher picks the layout that fits the current widget size
        return RemoteViews(
            mapOf(
                SizeF(110.0f, 40.0f) to previewViews,
                SizeF(180.0f, 110.0f) to fallbackViews
            )
        )
    }

    override fun getWidgetConfig(): WidgetInfo {
        return Widget4x2MaterialYouSpec.size.widgetInfo()
    }

    override fun onOptionsChanged(
        widgetInfo: WidgetInfo?,
        widgetManager: AppWidgetManager,
        widgetId: Int,
        newOptions: Bundle
    ) {
        // On S and later this does nothing, since size changes there are covered by the map that
        // buildSizedViews returns. Before S, the condition text is re-evaluated with the same cell
        // rule as buildRemoteViews and sent as a partial update.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            val views = RemoteViews(context.packageName, R.layout.app_widget_4x2_materialu)

            val widthDp = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
            views.setViewVisibility(R.id.condition_weather, if ((widthDp + 30) / 70 <= 2) View.GONE else View.VISIBLE)

            WidgetRenderer.applyOptions(context, widgetInfo, widgetId, views, newOptions)
            widgetManager.partiallyUpdateAppWidget(widgetId, views)
        }
    }
}
