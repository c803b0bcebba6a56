/*
 * Renders a one-row weather widget whose layout, text color, button icon size, padding and
 * location text size come from the option bundle, with per-widget defaults for missing keys.
 * buildRemoteViews picks one of two layouts by the hide-location flag and applies color, icon size
 * and visibility. It then calls applyTextSizeAndPadding, followed by the inherited bindAsyncData,
 * applyLocation, bindClickHandlers and bindRefreshAction. buildSizedViews passes the finished
 * views to WidgetRenderer.renderWidget before returning them. onOptionsChanged rebuilds only the
 * size-dependent settings and sends them as a partial update.
 */
package app.widget2

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import location.Location2
import app.text2.Checks
import app.weather.ui.WeatherUiModel
import app.widget.WidgetDefaults
import app.widget.WidgetInfo
import app.widget.WidgetRenderer
import com.torraria.forecast.R

class Widget4x1Renderer(context: Context) : BaseWidgetProvider(context) {

    override fun getWidgetConfig(): WidgetInfo = app.widget.Widget4x1Spec.size.widgetInfo()

    suspend fun buildRemoteViews(
        widgetId: Int,
        options: Bundle,
        state: WeatherUiModel,
        location: Location2?
    ): RemoteViews {

        val hideLocationName = options.get("key_hidelocname") as? Boolean
            ?: WidgetDefaults.defaultHideLocationName(widgetId)

        // The nolocation layout is used when the name is hidden, so every location_name call below
        // is guarded by the same flag.
        val views = if (hideLocationName) {
            RemoteViews(context.packageName, R.layout.app_widget_4x1_nolocation)
        } else {
            RemoteViews(context.packageName, R.layout.app_widget_4x1)
        }

        // Text color, also used to tint the buttons
        val textColor = options.get("key_txtcolorcode") as? Int
            ?: WidgetDefaults.defaultTextColor(widgetId)

        if (!hideLocationName) {
            views.setTextViewText(R.id.location_name, state.locationKey)
            views.setTextColor(R.id.location_name, textColor)
        }

        views.setInt(R.id.refresh_button, "setColorFilter", textColor)
        views.setInt(R.id.settings_button, "setColorFilter", textColor)

        // Text Size (Dp Scaling for icons)
        val scaleFactor = options.get("key_textsize") as? Float
            ?: WidgetDefaults.defaultTextSize(widgetId)

        // The icon edge is 16dp scaled by the text-size factor. For example, if dpToPx returns
        // 32px and the factor is 1.25, max width and height become 40px.
        val iconSize = (Checks.dpToPx(context, 16f) * scaleFactor).toInt()

        // The bitmap is cleared before the max size and resource are set, and both buttons get the
        // same four steps in the same order.
        views.setImageViewBitmap(R.id.refresh_button, null)
        views.setInt(R.id.refresh_button, "setMaxWidth", iconSize)
        views.setInt(R.id.refresh_button, "setMaxHeight", iconSize)
        views.setImageViewResource(R.id.refresh_button, R.drawable.ic_refresh)

        views.setImageViewBitmap(R.id.settings_button, null)
        views.setInt(R.id.settings_button, "setMaxWidth", iconSize)
        views.setInt(R.id.settings_button, "setMaxHeight", iconSize)
        views.setImageViewResource(R.id.settings_button, R.drawable.ic_outline_settings_24)

        if (!hideLocationName) {
            views.setViewVisibility(R.id.location_name, if (hideLocationName) View.GONE else View.VISIBLE)
        }

        val hideSettingsButton = options.get("key_hidesettingsbtn") as? Boolean
            ?: WidgetDefaults.defaultHideSettingsButton(widgetId)
        // Each button is hidden or shown independently; a missing key uses that widget's default.
        views.setViewVisibility(R.id.settings_button, if (hideSettingsButton) View.GONE else View.VISIBLE)

        val hideRefreshButton = options.get("key_hiderefreshbtn") as? Boolean
            ?: WidgetDefaults.defaultHideRefreshButton(widgetId)
        views.setViewVisibility(R.id.refresh_button, if (hideRefreshButton) View.GONE else View.VISIBLE)

        // Runs after the layout is chosen and re-reads the hide-location flag to decide whether to
        // resize location_name.
        applyTextSizeAndPadding(widgetId, options, views)

        // The inherited binders run after all option-driven settings. Unlike the 3x1 and 4x2
        // renderers, this one also binds the refresh action.
        bindAsyncData(location, views)
        applyLocation(location, views)
        bindClickHandlers(views, location, widgetId)
        bindRefreshAction(views, widgetId)

        return views
    }

    override suspend fun buildSizedViews(
        widgetId: Int,
        options: Bundle,
        state: WeatherUiModel,
        location: Location2
    ): RemoteViews? {
        // The views are fully built before renderWidget receives them, and that same instance is
        // returned.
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

    /**
     * Reads the launcher's min and max sizes in dp; Bundle.getInt returns 0 for any that are
     * absent.
     */
    fun applyTextSizeAndPadding(widgetId: Int, options: Bundle, views: RemoteViews) {
        val minHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)
        val minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
        val maxHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT)
        val maxWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH)
        // Sizes in dp converted to launcher cells
        val maxRows = (maxHeight + 30) / 70
        val maxColumns = (maxWidth + 30) / 70
        // For example, minHeight 40 gives (40+30)/70 = 1 row, and maxHeight 110 gives 140/70 = 2
        // rows.
        val rows = (minHeight + 30) / 70
        val columns = (minWidth + 30) / 70
        // A dimension counts as fixed when its max-to-min cell ratio is at most 1.5. The rows
        // above give 2/1 = 2.0, so heightFixed is false. With a 0 min size the divisor is 0, the
        // float result is Infinity or NaN, and the flag is false.
        val heightFixed = maxRows.toFloat() / rows <= 1.5f
        val widthFixed = maxColumns.toFloat() / columns <= 1.5f
        val textSize = options.get("key_textsize") as? Float
            ?: WidgetDefaults.defaultTextSize(widgetId)
        val hideLocationName = options.get("key_hidelocname") as? Boolean
            ?: WidgetDefaults.defaultHideLocationName(widgetId)

        // The location name is 14sp times the factor for a multi-row widget that can stretch in
        // width or is over 4 columns; otherwise it is 12sp. For example, 2 rows and minWidth 320
        // give 350/70 = 5 columns, so 14sp at factor 1.
        if (!hideLocationName) {
            views.setTextViewTextSize(
                R.id.location_name,
                TypedValue.COMPLEX_UNIT_SP,
                if (rows > 1 && (!widthFixed || columns > 4)) 14f * textSize else 12f * textSize
            )
        }

        // Padding drops to 0 only for a single-row widget whose height cannot grow past 1.5 times
        // its minimum; every other size gets 8dp on all sides.
        if (heightFixed && rows == 1) {
            val padding = Checks.dpToPx(context, 0f).toInt()
            views.setViewPadding(R.id.layout_container, padding, padding, padding, padding)
        } else {
            val padding = Checks.dpToPx(context, 8f).toInt()
            views.setViewPadding(R.id.layout_container, padding, padding, padding, padding)
        }
    }

    override fun onOptionsChanged(
        widgetInfo: WidgetInfo?,
        widgetManager: AppWidgetManager,
        widgetId: Int,
        newOptions: Bundle
    ) {
        // Chooses the layout with the same flag and rule as buildRemoteViews, so the partial
        // update addresses the same layout.
        val hideLocationName = newOptions.get("key_hidelocname") as? Boolean
            ?: WidgetDefaults.defaultHideLocationName(widgetId)

        val views = if (hideLocationName) {
            RemoteViews(context.packageName, R.layout.app_widget_4x1_nolocation)
        } else {
            RemoteViews(context.packageName, R.layout.app_widget_4x1)
        }

        applyTextSizeAndPadding(widgetId, newOptions, views)

        WidgetRenderer.applyOptions(context, widgetInfo, widgetId, views, newOptions)
        // partiallyUpdateAppWidget applies only the actions in these views to the widget's current
        // views, leaving data bound by a full build in place.
        widgetManager.partiallyUpdateAppWidget(widgetId, views)
    }
}
