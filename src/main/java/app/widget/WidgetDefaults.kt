/*
 * Keeps each widget's settings in its own SharedPreferences file, plus one shared "appwidgets"
 * file that maps each location key to a JSON array of the widget ids showing it. saveLocations and
 * deleteWidget keep the two in step: they first take the widget out of every key it held, then
 * write. Widget kinds map to their WidgetInfo, and a placed id maps back to its kind through the
 * provider class that AppWidgetManager reports. Every getter falls back to a default (multiplier
 * 1, white text, transparent background, nothing hidden), and the many aliases all forward to a
 * single reader.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.util.Log
import androidx.core.content.edit
import location.Location2
import org.json.JSONArray
import prefs.AppPreferences

/** Shared widget prefs: location key ("GPS" or a query) -> JSON array of the widget ids showing it. */
internal val widgetPrefs: SharedPreferences
    get() = WidgetDefaults.context().getSharedPreferences("appwidgets", Context.MODE_PRIVATE)

/** Per-widget settings, stored in shared_prefs/appwidget_<id>.xml. */
object WidgetDefaults {
    // Holds, in the widget's own file, a JSON array string of its location keys in the order
    // chosen.
    const val KEY_LOCATIONS = "key_locations"

    /** The handle the stale-prefs cleaner reads before it runs. */
    @JvmField
    val colorScheme = runtime.ColorScheme()

    // Every read here, and the widgetPrefs getter, takes its Context from
    // AppPreferences.environment().
    fun context(): Context = AppPreferences.environment().context

    // getSharedPreferences opens the file on first use, so an id that was never saved just reads
    // every default.
    fun prefs(appWidgetId: Int): SharedPreferences =
        context().getSharedPreferences("appwidget_$appWidgetId", Context.MODE_PRIVATE)
    fun preferences(appWidgetId: Int) = prefs(appWidgetId)
    fun getWidgetPreferences(appWidgetId: Int) = prefs(appWidgetId)

    // Unknown gives null, so widgetIds and sourceForWidgetId skip it; the 1x1 and 2x2 kinds read
    // sizeSpec from their Info objects, and the others read size from their Spec objects.
    @JvmStatic
    fun widgetInfoFor(source: ForecastSource): WidgetInfo? = when (source) {
        ForecastSource.Widget1x1 -> Widget1x1Info.sizeSpec.widgetInfo()
        ForecastSource.Widget2x2 -> Widget2x2Info.sizeSpec.widgetInfo()
        ForecastSource.Widget2x2MaterialYou -> Widget2x2MaterialYouInfo.sizeSpec.widgetInfo()
        ForecastSource.Widget2x2PillMaterialYou -> Widget2x2PillMaterialYouInfo.sizeSpec.widgetInfo()
        ForecastSource.Widget3x1MaterialYou -> Widget3x1MaterialYouSpec.size.widgetInfo()
        ForecastSource.Widget4x1 -> Widget4x1Spec.size.widgetInfo()
        ForecastSource.Widget4x1Google -> Widget4x1GoogleSpec.size.widgetInfo()
        ForecastSource.Widget4x1Notification -> Widget4x1NotificationSpec.size.widgetInfo()
        ForecastSource.Widget4x2 -> Widget4x2Spec.size.widgetInfo()
        ForecastSource.Widget4x2Clock -> Widget4x2ClockSpec.size.widgetInfo()
        ForecastSource.Widget4x2Graph -> Widget4x2GraphSpec.size.widgetInfo()
        ForecastSource.Widget4x2Huawei -> Widget4x2HuaweiSpec.size.widgetInfo()
        ForecastSource.Widget4x2MaterialYou -> Widget4x2MaterialYouSpec.size.widgetInfo()
        ForecastSource.Widget4x2Tomorrow -> Widget4x2TomorrowSpec.size.widgetInfo()
        ForecastSource.Widget4x3Locations -> Widget4x3LocationsSpec.size.widgetInfo()
        ForecastSource.Widget4x4MaterialYou -> Widget4x4MaterialYouSpec.size.widgetInfo()
        ForecastSource.Unknown -> null
    }

    /** The widget kind of a placed widget, from the provider class the launcher holds for it. */
    @JvmStatic
    fun sourceForWidgetId(appWidgetId: Int): ForecastSource {
        // An id the launcher no longer holds has no AppWidgetInfo, so it resolves to Unknown.
        val provider = AppWidgetManager.getInstance(context()).getAppWidgetInfo(appWidgetId)?.provider
            ?: return ForecastSource.Unknown
        // Compares class names only, and the first kind in entries order that matches wins.
        return ForecastSource.entries.firstOrNull { widgetInfoFor(it)?.className == provider.className }
            ?: ForecastSource.Unknown
    }

    /** Every placed widget id of every kind. */
    @JvmStatic
    fun widgetIds(): IntArray {
        val manager = AppWidgetManager.getInstance(context())
        // Concatenates the ids of each kind's provider; an id can appear twice only if two kinds
        // share a component.
        return ForecastSource.entries.mapNotNull { widgetInfoFor(it) }
            .flatMap { manager.getAppWidgetIds(it.componentName).toList() }.toIntArray()
    }

    /** Ids of the widgets showing the location [key] ("GPS" for the home/GPS location). */
    @JvmStatic
    fun widgetIdsFor(key: String): List<String> {
        // A key with no entry gives an empty list; the ids come back as strings, so writers
        // convert them with toInt.
        val ids = JSONArray(widgetPrefs.getString(key, null) ?: return emptyList())
        return List(ids.length()) { ids.getInt(it).toString() }
    }

    /** True when a widget shows the location [key]. */
    @JvmStatic
    fun isSupported(key: String?): Boolean = key != null && widgetPrefs.contains(key)

    /** The location keys chosen for the widget, in the order chosen, or null when none. */
    fun getLocations(appWidgetId: Int): Set<String>? {
        // A missing entry and a stored empty array both give null; the set keeps the first
        // occurrence of each key, so ["GPS","Paris","GPS"] reads as {GPS, Paris}.
        val json = JSONArray(prefs(appWidgetId).getString(KEY_LOCATIONS, null) ?: return null)
        return LinkedHashSet(List(json.length()) { json.getString(it) }).takeIf { it.isNotEmpty() }
    }
    fun locationNames(appWidgetId: Int): List<String>? = getLocations(appWidgetId)?.toList()

    /** Stores the widget's locations and keeps the shared location -> widget ids map in step. */
    fun saveLocations(appWidgetId: Int, keys: Collection<String>) {
        // Clearing the old keys first means a location dropped from the selection no longer lists
        // this widget.
        getLocations(appWidgetId)?.forEach { removeWidgetFromKey(it, appWidgetId) }
        // commit = true writes to disk before returning; duplicates in keys are stored as given
        // and only collapse on read.
        prefs(appWidgetId).edit(commit = true) { putString(KEY_LOCATIONS, JSONArray(keys).toString()) }
        widgetPrefs.edit(commit = true) {
            // The set union lists a widget at most once per key: stored [3,7] plus id 9 gives
            // [3,7,9], and plus id 7 stays [3,7].
            keys.forEach { key -> putString(key, JSONArray(widgetIdsFor(key).map { it.toInt() }.toSet() + appWidgetId).toString()) }
        }
    }

    /** Forgets a removed widget: its settings file content and its entries in the location map. */
    fun deleteWidget(appWidgetId: Int) {
        // This must run before clear(), because afterwards getLocations returns null and the map
        // entries could no longer be found.
        getLocations(appWidgetId)?.forEach { removeWidgetFromKey(it, appWidgetId) }
        // Empties the file's entries; the file itself is left in place.
        prefs(appWidgetId).edit(commit = true) { clear() }
    }

    private fun removeWidgetFromKey(key: String, appWidgetId: Int) {
        // Removing the last id drops the key entirely, so isSupported turns false: [5] without 5
        // removes the key.
        val rest = widgetIdsFor(key).map { it.toInt() }.filter { it != appWidgetId }
        widgetPrefs.edit(commit = true) { if (rest.isEmpty()) remove(key) else putString(key, JSONArray(rest).toString()) }
    }

    /** A widget without a location of its own is not configured yet. */
    @JvmStatic
    fun isDisabled(appWidgetId: Int): Boolean = getLocations(appWidgetId).isNullOrEmpty()

    /** The widget's (first) location: the home/GPS location for "GPS", else the saved location. */
    suspend fun defaultLocation(appWidgetId: Int): Location2? {
        // Only the first chosen location is used; an unconfigured widget gives null.
        val key = getLocations(appWidgetId)?.firstOrNull() ?: return null
        val store = AppPreferences.locationRepository()
        // "GPS" is reserved for the home location; any other key must match a saved location's
        // query, or the result is null.
        return if (key == "GPS") store.getHomeLocation() else store.getAll().firstOrNull { it.query == key }
    }

    // 1f leaves text unscaled; the icon multiplier below works the same way.
    fun textSize(appWidgetId: Int): Float = prefs(appWidgetId).getFloat("key_customtxtmultiplier", 1f)
    fun defaultTextSize(appWidgetId: Int) = textSize(appWidgetId)
    fun getCustomTextMultiplier(appWidgetId: Int) = textSize(appWidgetId)
    fun iconSize(appWidgetId: Int): Float = prefs(appWidgetId).getFloat("key_customiconmultiplier", 1f)
    fun defaultIconSize(appWidgetId: Int) = iconSize(appWidgetId)
    fun getCustomIconMultiplier(appWidgetId: Int) = iconSize(appWidgetId)

    // Text defaults to white until a colour is saved.
    fun textColorCode(appWidgetId: Int): Int = prefs(appWidgetId).getInt("key_txtcolorcode", Color.WHITE)
    fun defaultTextColor(appWidgetId: Int) = textColorCode(appWidgetId)
    fun defaultTextColorCode(appWidgetId: Int) = textColorCode(appWidgetId)
    fun txtColorCode(appWidgetId: Int) = textColorCode(appWidgetId)
    fun getTextColorCode(appWidgetId: Int) = textColorCode(appWidgetId)
    fun saveTextColorCode(appWidgetId: Int, color: Int) = prefs(appWidgetId).edit(commit = true) { putInt("key_txtcolorcode", color) }

    // The background code defaults to transparent.
    fun backgroundColorCode(appWidgetId: Int): Int = prefs(appWidgetId).getInt("key_bgcolorcode", Color.TRANSPARENT)
    fun defaultBackgroundColor(appWidgetId: Int) = backgroundColorCode(appWidgetId)
    fun defaultBackgroundColorCode(appWidgetId: Int) = backgroundColorCode(appWidgetId)
    fun bgColorCode(appWidgetId: Int) = backgroundColorCode(appWidgetId)
    fun getBackgroundColorCode(appWidgetId: Int) = backgroundColorCode(appWidgetId)
    fun saveBackgroundColorCode(appWidgetId: Int, color: Int) = prefs(appWidgetId).edit(commit = true) { putInt("key_bgcolorcode", color) }

    // The stored int goes through BackgroundColor.fromValue, with TRANSPARENT's value as the
    // default.
    fun backgroundColor(appWidgetId: Int): BackgroundColor =
        BackgroundColor.fromValue(prefs(appWidgetId).getInt("key_bgcolor", BackgroundColor.TRANSPARENT.value))
    fun getBackgroundChoice(appWidgetId: Int) = backgroundColor(appWidgetId)
    fun saveBackgroundChoice(appWidgetId: Int, choice: Int) = prefs(appWidgetId).edit(commit = true) { putInt("key_bgcolor", choice) }

    // The style is stored as a string; a missing or non-numeric value reads as 0.
    fun backgroundStyle(appWidgetId: Int): BackgroundStyle =
        BackgroundStyle.fromValue(prefs(appWidgetId).getString("key_widgetbackgroundstyle", null)?.toIntOrNull() ?: 0)
    fun getBackgroundStyle(appWidgetId: Int) = backgroundStyle(appWidgetId)

    /** Only a CUSTOM background is a plain colour fill. */
    fun usesColorBackground(choice: BackgroundColor) = choice == BackgroundColor.CUSTOM

    // Every hide flag defaults to false, so buttons and the name show until the user hides them.
    fun hideSettingsButton(appWidgetId: Int) = prefs(appWidgetId).getBoolean("key_hidesettingsbutton", false)
    fun isSettingsButtonHidden(appWidgetId: Int) = hideSettingsButton(appWidgetId)
    fun defaultHideSettingsButton(appWidgetId: Int) = hideSettingsButton(appWidgetId)
    fun hideRefreshButton(appWidgetId: Int) = prefs(appWidgetId).getBoolean("key_hiderefreshbutton", false)
    fun isRefreshButtonHidden(appWidgetId: Int) = hideRefreshButton(appWidgetId)
    fun defaultHideRefreshButton(appWidgetId: Int) = hideRefreshButton(appWidgetId)
    fun hideLocationName(appWidgetId: Int) = prefs(appWidgetId).getBoolean("key_hidelocname", false)
    fun isLocationNameHidden(appWidgetId: Int) = hideLocationName(appWidgetId)
    fun defaultHideLocationName(appWidgetId: Int) = hideLocationName(appWidgetId)
    fun useTimezone(appWidgetId: Int) = prefs(appWidgetId).getBoolean("key_usetimezone", false)
    fun defaultUseTimeZone(appWidgetId: Int) = useTimezone(appWidgetId)

    // What each design offers in the configure screen (from the views its layout has).
    fun hasFixedLayout(type: ForecastSource) =
        type == ForecastSource.Widget1x1 || type == ForecastSource.Widget2x2PillMaterialYou
    // Matches on the enum name, so every kind whose name contains "MaterialYou" counts,
    // Widget2x2PillMaterialYou included.
    fun hasFixedBackground(type: ForecastSource) = type.name.contains("MaterialYou")
    // Every kind except Unknown.
    fun supportsCustomBackground(type: ForecastSource) = type != ForecastSource.Unknown
    fun hasClock(type: ForecastSource) = type in setOf(ForecastSource.Widget4x2, ForecastSource.Widget4x2Clock,
        ForecastSource.Widget4x2Huawei, ForecastSource.Widget4x2Tomorrow, ForecastSource.Widget4x3Locations)
    // The clock kinds, plus Widget4x1Google, which has a date panel but no clock.
    fun hasCalendar(type: ForecastSource) = hasClock(type) || type == ForecastSource.Widget4x1Google

    /** The clock and calendar apps the user chose (app-wide settings), or null. */
    fun getClockApp(context: Context): ComponentName? = appSetting(context, "key_clockapp")
    fun getCalendarApp(context: Context): ComponentName? = appSetting(context, "key_calendarapp")
    // Ignores context and reads the app-wide preferences; the value is a flattened ComponentName,
    // and one that cannot be parsed gives null.
    @Suppress("UNUSED_PARAMETER")
    private fun appSetting(context: Context, key: String) =
        AppPreferences.environment().preferences.getString(key, null)?.let { ComponentName.unflattenFromString(it) }

    // Logs under the tag WidgetDefaults; a null throwable logs the message alone.
    fun logException(t: Throwable?) {
        Log.e("WidgetDefaults", "widget settings", t)
    }
}
