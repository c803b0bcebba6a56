/*
 * Renders a compact 2x2 pill widget showing a weather icon, the current temperature and, on the
 * small layout, a high/low row. The base class calls buildSizedViews, which builds a wide layout
 * and a small layout through createViews. On Android 12 and later it hands the launcher a
 * size-to-layout map so it can switch layouts on resize without another update. Before Android 12,
 * or when no size list is supplied, only the wide layout is used. Options changes are ignored
 * here.
 */
package app.widget2

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.SizeF
import android.view.View
import android.widget.RemoteViews
import app.weather.ui.WeatherUiModel
import app.weatherapi.TemperatureFormatter
import app.widget.Widget2x2PillMaterialYouInfo
import app.widget.WidgetInfo
import com.bumptech.glide.GlideHolder
import com.torraria.forecast.R
import location.Location2
import util.AddressMapper

class Pill2x2Provider(context: Context) : BaseWidgetProvider(context) {

    override fun getDataSource() = Widget2x2PillMaterialYouInfo.sizeSpec.widgetInfo()

    override fun updateAppWidgetOptions(info: WidgetInfo, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle) {
        // nothing
    }

    override suspend fun buildSizedViews(
        appWidgetId: Int, widgetOptions: Bundle,
        weatherEntry: WeatherUiModel, location: Location2
    ): RemoteViews {
       // The launcher chooses among the mapped layouts by size only on Android 12 (S) and later,
       // so earlier versions always get the wide layout.
       val landscape = createViews(R.layout.app_widget_2x2_pill_materialu, widgetOptions, weatherEntry, location)
       if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
           return landscape
       }
       val portrait = createViews(R.layout.app_widget_2x2_pill_materialu_small, widgetOptions, weatherEntry, location)
        val sizes = widgetOptions.getParcelableArrayList<SizeF>(AppWidgetManager.OPTION_APPWIDGET_SIZES)
            ?: return landscape
        if (sizes.isEmpty())
            return landscape
        // Each reported size picks a layout: 200x120 is landscape, while 300x120 (too wide) and
        // 200x100 (too short) get the small one. Equal SizeF keys collapse into one map entry.
        val map = sizes.associateWith {
            if (it.width in 110f..250f && it.height >=110f) landscape else portrait
        }
        return RemoteViews(map)
    }

    suspend fun createViews(layoutId: Int, widgetOptions: Bundle, info: WeatherUiModel, location: Location2?): RemoteViews {
        val heightPx = widgetOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)
        val widthPx = widgetOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
        // Converts the minimum height into a launcher cell count: 180 gives (180+30)/70 = 3, and
        // 100 gives 1.
        val maxCells = (heightPx + 30) / 70
        val widthCells = (widthPx + 30) / 70

        val views = RemoteViews(context.packageName, layoutId)
        val iconProvider = GlideHolder.instance().iconProvider()
        views.setImageViewResource(R.id.weather_icon, iconProvider.resourceFor(info.icon))
        // A color icon set gets a transparent filter so it draws in its own colors, while a
        // monochrome set keeps whatever tint the layout applies.
        if (!iconProvider.isMonochrome()) {
            views.setInt(R.id.weather_icon, "setColorFilter", Color.TRANSPARENT)
        }

        // Only the numeric part of the temperature is formatted with a degree sign. A null, blank
        // or non-numeric value falls back to a bullet.
        val temp = info.temperature?.let { AddressMapper.extractNumber(it) }
        val degree = "°"
        views.setTextViewText(R.id.condition_temp, if (!temp.isNullOrBlank()) TemperatureFormatter.format(temp, degree) else "•")

        // Only the small layout gets high/low text and a visibility decision for its high/low row.
        if (layoutId == R.layout.app_widget_2x2_pill_materialu_small) {
            views.setTextViewText(R.id.condition_hi, info.highTemp?.let { if (!it.isBlank()) it else "•" } ?: "•")
            views.setTextViewText(R.id.condition_lo, info.lowTemp?.let { if (!it.isBlank()) it else "•" } ?: "•")

            // The row is hidden when the range does not differ or the widget is under two cells
            // tall, for example a minimum height of 100 gives 1 cell.
            views.setViewVisibility(R.id.condition_hilo_layout, if (!info.tempRangeDiffers || maxCells < 2) View.GONE else View.VISIBLE)
        }
        applyLocation(location, views)
        return views
    }
}
