/*
 * Builds the RemoteViews for the 4x1 weather widget: icon, temperature, a date clock, the location
 * name and the refresh and settings buttons. Each is sized from the option bundle's cell bounds
 * and per-widget settings. buildSizedViews calls buildWeatherViews, which reads options with
 * WidgetDefaults fallbacks, fills the views and ends with applyLayoutPadding. applyTextSize then
 * sets the clock's size and format, and the time zone is set last. updateForOptions repeats only
 * padding and text size on an empty RemoteViews when the widget is resized. Because applyTextSize
 * runs after applyLayoutPadding on both paths, its date_panel size replaces the one padding set.
 */
package app.widget2

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import app.analytics.DateFormatter
import app.text2.Checks
import app.util.BindingUtils
import app.util.BitmapUtils
import app.weather.ui.WeatherUiModel
import app.widget.Widget4x1GoogleSpec
import app.widget.WidgetDefaults
import app.widget.WidgetInfo
import com.bumptech.glide.GlideHolder
import com.torraria.forecast.R
import location.Location2

class WeatherWidget4x1(context: Context) : BaseWidgetProvider(context) {
    override fun getWidgetState(): WidgetInfo = Widget4x1GoogleSpec.size.widgetInfo()

    /**
     * A partial update merges only these padding and size actions into the views already shown, so
     * the icon, text and intents set earlier stay in place.
     */
    override fun updateForOptions(
        widgetInfo: WidgetInfo,
        appWidgetManager: AppWidgetManager,
        widgetId: Int,
        newOptions: Bundle
    ) = RemoteViews(context.packageName, widgetInfo.getLayoutId()).also {
        applyLayoutPadding(widgetId, newOptions, it)
        applyTextSize(widgetId, newOptions, it)
    }.let {
        appWidgetManager.partiallyUpdateAppWidget(widgetId, it)
    }

    override suspend fun buildSizedViews(
        widgetId: Int,
        options: Bundle,
        uiModel: WeatherUiModel,
        location: Location2
    ): RemoteViews =
        buildWeatherViews(widgetId, options, uiModel, location).also { remoteViews ->
            if (!settings.isLocked) {
                // When prefs are unlocked and the widget is disabled, the views from
                // buildWeatherViews are returned as they are, with no text-size or time-zone step.
                if (WidgetDefaults.isDisabled(widgetId)) return@also
            }
            applyTextSize(widgetId, options, remoteViews)
            location?.let {
                // A missing or non-Boolean "key_usetimezone" falls back to the widget's default.
                // When true, the clock shows the location's zone and the return skips the reset
                // below.
                if (options.get("key_usetimezone") as? Boolean ?: WidgetDefaults.defaultUseTimeZone(
                        widgetId
                    )
                ) {
                    val id = R.id.date_panel
                    val method = "setTimeZone"
                    val value = it.timeZoneId
                    remoteViews.setString(id, method, value)
                    return@also
                }
            }
            // A null zone makes the clock follow the device's time zone again.
            remoteViews.setString(R.id.date_panel, "setTimeZone", null)
        }

    suspend fun buildWeatherViews(
        widgetId: Int,
        options: Bundle,
        uiModel: WeatherUiModel,
        location: Location2?
    ): RemoteViews {

        // Each option uses a safe cast, so an absent key or a value of another type falls back to
        // this widget's WidgetDefaults value.
        val backgroundColor = options.get("key_bgcolorcode") as? Int
            ?: WidgetDefaults.defaultBackgroundColor(widgetId)
        val textColor = options.get("key_txtcolorcode") as? Int
            ?: WidgetDefaults.defaultTextColor(widgetId)
        // The context is themed from the background color and is used only to draw the icon
        // bitmap.
        val themedContext = Checks.wrapContext(context, BindingUtils.toColor(backgroundColor))
        val textSize = options.get("key_textsize") as? Float
            ?: WidgetDefaults.defaultTextSize(widgetId)
        val iconSize = options.get("key_iconsize") as? Float
            ?: WidgetDefaults.defaultIconSize(widgetId)

        val rv = RemoteViews(context.packageName, R.layout.app_widget_4x1_google)

        run {
            val iconProvider = GlideHolder.instance().iconProvider()
            val codeIcon = iconProvider.resourceId(uiModel.icon)
            // This shadows the scale factor: 36dp times the option, e.g. 1.5 gives a 54dp cap for
            // the view's width and height.
            val iconSize = Checks.dp(context, 36f) * iconSize
            // The bitmap is always drawn at 54dp square. Only the view's max bounds change with
            // the icon option.
            val bitmapSize = Checks.dp(context, 54f)
            rv.setImageViewBitmap(R.id.weather_icon, null)
            rv.setInt(R.id.weather_icon, "setMaxWidth", iconSize.toInt())
            rv.setInt(R.id.weather_icon, "setMaxHeight", iconSize.toInt())

            rv.setImageViewBitmap(
                R.id.weather_icon,
                BitmapUtils.createIcon(
                    themedContext,
                    codeIcon,
                    bitmapSize,
                    bitmapSize
                ))
            // The icon is tinted to the text color only when the provider reports tinted icons.
            // Otherwise the filter is set to 0.
            if (iconProvider.isTinted) {
                rv.setInt(R.id.weather_icon, "setColorFilter", textColor)
            } else {
                rv.setInt(R.id.weather_icon, "setColorFilter", 0)
            }
        }

        rv.setTextViewText(R.id.condition_temp, uiModel.temperature)
        rv.setTextColor(R.id.condition_temp, textColor)
        rv.setTextColor(R.id.date_panel, textColor)
        rv.setTextColor(R.id.location_name, textColor)
        rv.setOnClickPendingIntent(R.id.date_panel, clickIntent())

        rv.setInt(R.id.refresh_button, "setColorFilter", textColor)
        rv.setInt(R.id.settings_button, "setColorFilter", textColor)
        // Both buttons are capped at 16dp times the text-size factor, e.g. 1.25 gives 20dp.
        val size = (Checks.dp(context, 16f) * textSize).toInt()
        rv.setImageViewBitmap(R.id.refresh_button, null)
        rv.setInt(R.id.refresh_button, "setMaxWidth", size)
        rv.setInt(R.id.refresh_button, "setMaxHeight", size)
        rv.setImageViewResource(R.id.refresh_button, R.drawable.ic_refresh)
        rv.setImageViewBitmap(R.id.settings_button, null)
        rv.setInt(R.id.settings_button, "setMaxWidth", size)
        rv.setInt(R.id.settings_button, "setMaxHeight", size)
        rv.setImageViewResource(R.id.settings_button, R.drawable.ic_outline_settings_24)

        rv.setTextViewText(R.id.location_name, uiModel.locationKey)
        // The location name and both buttons each have their own hide flag, read the same way as
        // the other options.
        rv.setViewVisibility(
            R.id.location_name, if (options.get("key_hidelocname") as? Boolean
                    ?: WidgetDefaults.defaultHideLocationName(
                        widgetId
                    )
            ) View.GONE else View.VISIBLE
        )
        rv.setViewVisibility(
            R.id.settings_button, if (options.get("key_hidesettingsbtn") as? Boolean
                    ?: WidgetDefaults.defaultHideSettingsButton(
                        widgetId
                    )
            ) View.GONE else View.VISIBLE
        )
        rv.setViewVisibility(
            R.id.refresh_button, if (options.get("key_hiderefreshbtn") as? Boolean
                    ?: WidgetDefaults.defaultHideRefreshButton(
                        widgetId
                    )
            ) View.GONE else View.VISIBLE
        )
        applyLocationText(location, rv)
        applyLocationData(rv, location, widgetId)
        applyColors(rv, widgetId)
        applyLayoutPadding(widgetId, options, rv)
        return rv
    }

    /**
     * Rows are estimated as (height + 30) / 70 in integer math, e.g. minHeight 110 gives 2 and
     * maxHeight 180 gives 3. A ratio of 3 / 2 = 1.5 counts as narrow. If minHeight is under 40 the
     * minimum row count is 0, the ratio is infinite and isNarrow is false.
     */
    fun applyTextSize(widgetId: Int, options: Bundle, rv: RemoteViews) {
        val minHeight = options.getInt("appWidgetMinHeight")
        val maxHeight = options.getInt("appWidgetMaxHeight")
        val isNarrow =
            (maxHeight + 30).div(70).toFloat().div((minHeight + 30).div(70)).toFloat() <= 1.5f
        val textSize =
            (options.get("key_textsize") as? Float
                ?: WidgetDefaults.defaultTextSize(widgetId))
        // This is 24sp converted to pixels, so the unit passed below is 0, TypedValue's pixel
        // unit.
        val dateTimeSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            24f,
            context.resources.displayMetrics
        )
        rv.setTextViewTextSize(
            R.id.date_panel,
            0,
            (if (isNarrow &&
                (minHeight + 30).toInt() / 70 <= 2
            ) {
                // A narrow widget of up to two rows gets 24 × 0.8333 = 20sp before the user's
                // scale factor is applied.
                dateTimeSize * 0.8333333f
            } else {
                dateTimeSize
            }).times(textSize)
        )
        // The same pattern is set for both 12- and 24-hour formats, so the device's clock setting
        // does not change the text.
        DateFormatter.pattern("eeeeMMMdd").also { format ->
            rv.setCharSequence(R.id.date_panel, "setFormat12Hour", format)
            rv.setCharSequence(R.id.date_panel, "setFormat24Hour", format)
        }
    }


    /**
     * Width cells use the same estimate, e.g. minWidth 180 gives 210 / 70 = 3 and minWidth 250
     * gives 4.
     */
    fun applyLayoutPadding(widgetId: Int, bundle: Bundle, remoteViews: RemoteViews) {
        val minHeight = bundle.getInt("appWidgetMinHeight")
        val minWidth = bundle.getInt("appWidgetMinWidth")
        val maxHeight = bundle.getInt("appWidgetMaxHeight")
        val isNarrow =
            (maxHeight + 30).div(70).toFloat().div((minHeight + 30).div(70)).toFloat() <= 1.5f
        val textSize = bundle.get("key_textsize") as? Float
            ?: WidgetDefaults.defaultTextSize(widgetId)
        val textSizeRefDimen =
            context.resources.getDimensionPixelSize(R.dimen.widget4x1G_text_size).toFloat()

        val minWidthCells = (minWidth + 30).div(70)
        var scaledSize = textSizeRefDimen
        // Shrink the reference size for narrow or single-row widgets
        val useSmallPadding = when {
            // Width is checked first, so a single-row widget of three cells or fewer still gets
            // 12dp padding and the 2/3 size.
            minWidthCells <= 3 -> {
                scaledSize *= 0.6666667f
                false
            }

            isNarrow && (minHeight + 30).div(70) == 1 -> {
                scaledSize *= 0.8333333f
                true
            }

            else -> {
                // Only exactly four width cells scale to 0.75. Wider widgets keep the full
                // reference dimension.
                if (minWidthCells == 4) {
                    scaledSize *= 0.75f
                }
                false
            }
        }

        // Padding on all four sides is 0 for narrow single-row widgets and 12dp otherwise.
        Checks.dp(context, if (useSmallPadding) 0f else 12f).toInt().also {
            remoteViews.setViewPadding(
                R.id.layout_container, it, it, it, it
            )
        }
        (scaledSize * textSize).let {
            val category: Int = TypedValue.COMPLEX_UNIT_PX
            remoteViews.setTextViewTextSize(R.id.date_panel, category, it)
            remoteViews.setTextViewTextSize(R.id.condition_temp, category, it)
        }
        // The location name is sized in sp, not from the dimension: 12sp or 14sp times the user's
        // factor, matching the padding choice.
        remoteViews.setTextViewTextSize(
            R.id.location_name,
            TypedValue.COMPLEX_UNIT_SP,
            textSize * (if (useSmallPadding) 12f else 14f)
        )
    }
}
