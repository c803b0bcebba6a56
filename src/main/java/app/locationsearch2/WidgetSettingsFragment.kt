/*
 * Base preference screen for configuring one widget: the subclass supplies the preference XML, and
 * onCreatePreferences inflates it, attaches an integer-tagged SettingsPreferenceListener to each
 * preference, seeds values from WidgetDefaults for appWidgetId, and hides options the widgetDesign
 * does not support. After seeding, callChangeListener is invoked by hand so the listeners react to
 * initial values as they would to user edits. saveAndClose writes the values back to the widget's
 * stored preferences, enqueues a widget update and finishes the activity with resultValue. The
 * lateinit fields are set only in onCreatePreferences, so it must run before saveAndClose,
 * loadBackgroundImage or the summary helpers.
 */
package app.locationsearch2

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.annotation.XmlRes
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import app.widget.BackgroundColor
import app.widget.BackgroundStyle
import app.widget.ForecastSource
import app.widget.WidgetDefaults
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.torraria.common.preferences.SliderPreference
import com.torraria.forecast.R
import com.torraria.forecast.preferences.colorpreference.ColorPreference
import com.torraria.forecast.services.WidgetWorker

/**
 * This is the base settings fragment for all widgets of a specific size.
 * The preferences shown are loaded from the preferencesXml property.
 */
abstract class WidgetSettingsFragment : BaseSettingsFragment() {
    /**
     * Switches for hiding the widget's settings and refresh buttons; they are assigned in
     * onCreatePreferences and read back in saveAndClose.
     */
    lateinit var hideSettingsBtnPref: SwitchPreference
    lateinit var hideRefreshBtnPref: SwitchPreference

    /**
     * bgChoicePref.value and bgStylePref.value are parsed with toInt in saveAndClose and
     * loadBackgroundImage, so their entry values must be numeric strings.
     */
    lateinit var bgChoicePref: ListPreference
    lateinit var bgColorPref: ColorPreference
    lateinit var txtColorPref: ColorPreference
    lateinit var bgStylePref: ListPreference
    lateinit var textSizePref: SliderPreference
    lateinit var iconSizePref: SliderPreference
    /**
     * Clock and calendar entries whose summaries are filled by updateClockPrefSummary and
     * updateCalPrefSummary.
     */
    lateinit var clockPref: Preference
    lateinit var calPref: Preference

    /**
     * Resource id of the preference XML that onCreatePreferences inflates.
     */
    @get:XmlRes
    abstract val preferencesXml: Int

    /**
     * Bind listeners to the preferences, setup custom user settings.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Inflation must come first: every findPreference below is asserted non-null with !!, so a
        // key missing from the XML throws here.
        setPreferencesFromResource(preferencesXml, rootKey)
        hideSettingsBtnPref = findPreference("key_hidesettingsbtn")!!
        hideRefreshBtnPref = findPreference("key_hiderefreshbtn")!!
        // The integer passed to SettingsPreferenceListener identifies the source; change listeners
        // use 0 to 7 in this method, and the click listeners below reuse 0 and 1.
        hideSettingsBtnPref.setOnPreferenceChangeListener(SettingsPreferenceListener(this, 0))
        hideRefreshBtnPref.setOnPreferenceChangeListener(SettingsPreferenceListener(this, 1))
        // Checked state comes from the stored per-widget setting; on fixed-layout designs the
        // switch is hidden, but saveAndClose still saves its value.
        hideSettingsBtnPref.isChecked = WidgetDefaults.isSettingsButtonHidden(appWidgetId)
        if (WidgetDefaults.hasFixedLayout(widgetDesign)) {
            hideSettingsBtnPref.isVisible = false
        }
        hideRefreshBtnPref.isChecked = WidgetDefaults.isRefreshButtonHidden(appWidgetId)
        if (WidgetDefaults.hasFixedLayout(widgetDesign)) {
            hideRefreshBtnPref.isVisible = false
        }

        clockPref = findPreference("key_clockapp")!!
        calPref = findPreference("key_calendarapp")!!
        clockPref.setOnPreferenceClickListener(SettingsPreferenceListener(this, 0))
        calPref.setOnPreferenceClickListener(SettingsPreferenceListener(this, 1))
        // Clock and calendar entries are shown only for designs that display them, and their
        // summary is refreshed just before they become visible.
        if(WidgetDefaults.hasClock(widgetDesign)){
            updateClockPrefSummary(requireContext())
            clockPref.isVisible = true
        }else {
            clockPref.isVisible = false
        }
        if(WidgetDefaults.hasCalendar(widgetDesign)){
            updateCalPrefSummary(requireContext())
            calPref.isVisible = true
        }else {
            calPref.isVisible = false
        }

        // The shared category is hidden only when the design has neither a clock nor a calendar.
        findPreference<Preference>("key_catclockdate")!!.isVisible = WidgetDefaults.hasClock(widgetDesign) || WidgetDefaults.hasCalendar(widgetDesign)

        textSizePref = findPreference("key_textsize")!!
        textSizePref.setOnPreferenceChangeListener(SettingsPreferenceListener(this, 2))

        iconSizePref = findPreference("key_iconsize")!!
        iconSizePref.setOnPreferenceChangeListener(SettingsPreferenceListener(this, 3))

        // Custom sizes are hidden for fixed layouts and the Unknown design; saveAndClose uses the
        // same condition to decide whether to save the multipliers, so the two checks must stay in
        // step.
        if (WidgetDefaults.hasFixedLayout(widgetDesign) || widgetDesign == ForecastSource.Unknown) {
            findPreference<Preference>("key_custom_size")?.isVisible = false
        } else {
            // Each slider is seeded from its stored multiplier, and its listener is then called
            // with that value so dependent state starts out consistent.
            textSizePref.setValue(WidgetDefaults.getCustomTextMultiplier(appWidgetId), true)
            textSizePref.callChangeListener(textSizePref.value) // Just call manually with the initial value
            iconSizePref.setValue(WidgetDefaults.getCustomIconMultiplier(appWidgetId), true)
            iconSizePref.callChangeListener(iconSizePref.value) // Just call manually with the initial value
            findPreference<Preference>("key_custom_size")?.isVisible = true
        }

        bgChoicePref = findPreference("key_bgcolor")!!
        bgStylePref = findPreference("key_bgstyle")!!
        bgColorPref = findPreference("key_bgcolorcode")!!
        txtColorPref = findPreference("key_txtcolorcode")!!
        // Tags 4 to 7 mark the background choice, style, background color and text color, in that
        // order.
        bgChoicePref.onPreferenceChangeListener = SettingsPreferenceListener(this, 4)
        bgStylePref.onPreferenceChangeListener = SettingsPreferenceListener(this, 5)
        bgColorPref.onPreferenceChangeListener = SettingsPreferenceListener(this, 6)
        txtColorPref.onPreferenceChangeListener = SettingsPreferenceListener(this, 7)

        // Iterate over all BackgroundStyle enum values and populate the arrays for the preference entries
        val entrieslist = arrayOfNulls<CharSequence>(BackgroundStyle.values().size)
        val entryvalueslist = arrayOfNulls<CharSequence>(BackgroundStyle.values().size)
        // Both arrays are indexed by the style's position in BackgroundStyle.values(), so index b
        // refers to the same style in each; the stored value is the style's numeric value as a
        // string.
        for (b in BackgroundStyle.values().indices) {
            val style = BackgroundStyle.values()[b]
            when (style) {
                BackgroundStyle.DARK -> {
                    entrieslist[b] = requireContext().getText(R.string.label_style_dark)
                    entryvalueslist[b] = style.value.toString()
                }

                BackgroundStyle.LIGHT -> {
                    entrieslist[b] = requireContext().getText(R.string.label_style_light)
                    entryvalueslist[b] = style.value.toString()
                }

                BackgroundStyle.PANDA -> {
                    entrieslist[b] = requireContext().getString(R.string.label_style_panda)
                    entryvalueslist[b] = style.value.toString()
                    // The PANDA value becomes the preference default, used when no value has been
                    // stored.
                    bgStylePref.setDefaultValue(entryvalueslist[b])
                }
            }
        }

        // Bind the arrays to the preference
        bgStylePref.entries = entrieslist
        // Because the entries follow enum order, setValueIndex below can select a style by its
        // enum position.
        bgStylePref.setEntryValues(entryvalueslist)
        val bgcolor = WidgetDefaults.getBackgroundChoice(appWidgetId)
        val style = WidgetDefaults.getBackgroundStyle(appWidgetId)
        val colorBg = WidgetDefaults.getBackgroundColorCode(appWidgetId)
        val colorTxt = WidgetDefaults.getTextColorCode(appWidgetId)
        // Stored values are restored only for designs that support a custom background; each
        // setter is followed by callChangeListener so the listeners see the initial state.
        if (WidgetDefaults.supportsCustomBackground(widgetDesign)) {
            // bgcolor.value is used directly as an entry index, so the choice entries must be
            // ordered by their numeric values.
            bgChoicePref.setValueIndex(bgcolor.value)
            bgChoicePref.callChangeListener(bgChoicePref.value)
            // The style is selected by its position in BackgroundStyle.values(), matching how the
            // entries were filled; for example, a style third in the enum selects index 2.
            bgStylePref.setValueIndex(listOf(*BackgroundStyle.values()).indexOf(style))
            bgStylePref.callChangeListener(bgStylePref.value)
            bgColorPref.setValue(colorBg)
            bgColorPref.callChangeListener(bgColorPref.selectedColor)
            txtColorPref.setValue(colorTxt)
            txtColorPref.callChangeListener(txtColorPref.selectedColor)
            findPreference<Preference>("key_background")!!.isVisible = true
            // Fixed-background designs keep the category visible but hide the choice and style,
            // leaving only the color pickers.
            if (WidgetDefaults.hasFixedBackground(widgetDesign)) {
                bgChoicePref.isVisible = false
            }
            if (WidgetDefaults.hasFixedBackground(widgetDesign)) {
                bgStylePref.isVisible = false
            }
        } else {
            // Without custom background support, index 1 is forced and the whole category is
            // hidden; saveAndClose still saves that choice.
            bgChoicePref.setValueIndex(1)
            findPreference<Preference>("key_background")!!.isVisible = false
        }
    }

    /**
     * Save the widget preferences and close the activity.
     */
    open fun saveAndClose() {
        // The background choice and colors are saved through WidgetDefaults helpers, while the
        // other settings are written straight to the widget's SharedPreferences under their own
        // keys.
        WidgetDefaults.saveBackgroundChoice(appWidgetId, bgChoicePref.value.toInt())
        WidgetDefaults.saveBackgroundColorCode(appWidgetId, bgColorPref.selectedColor)
        WidgetDefaults.saveTextColorCode(appWidgetId, txtColorPref.selectedColor)
        val bgStyle = bgStylePref.value.toInt()
        val styleEditor = WidgetDefaults.getWidgetPreferences(appWidgetId).edit()
        styleEditor.putString("key_widgetbackgroundstyle", bgStyle.toString())
        // commit writes synchronously, so each value is stored before the update worker is
        // enqueued below.
        styleEditor.commit()
        val settingsBtnEditor = WidgetDefaults.getWidgetPreferences(appWidgetId).edit()
        settingsBtnEditor.putBoolean("key_hidesettingsbutton", hideSettingsBtnPref.isChecked)
        settingsBtnEditor.commit()
        val refreshBtnEditor = WidgetDefaults.getWidgetPreferences(appWidgetId).edit()
        refreshBtnEditor.putBoolean("key_hiderefreshbutton", hideRefreshBtnPref.isChecked)
        refreshBtnEditor.commit()
        // This must match the visibility condition for the custom size section in
        // onCreatePreferences.
        if (!WidgetDefaults.hasFixedLayout(widgetDesign) && widgetDesign != ForecastSource.Unknown) {
            val txtSizeEditor = WidgetDefaults.getWidgetPreferences(appWidgetId).edit()
            txtSizeEditor.putFloat("key_customtxtmultiplier", textSizePref.value)
            txtSizeEditor.commit()
            val iconSizeEditor = WidgetDefaults.getWidgetPreferences(appWidgetId).edit()
            iconSizeEditor.putFloat("key_customiconmultiplier", iconSizePref.value)
            iconSizeEditor.commit()
        }
        // If the fragment has no activity, no update is enqueued and no result is set.
        val activity = activity
        if (activity != null) {
            // The update is enqueued before finishing so the widget redraws with the saved
            // settings; RESULT_OK with resultValue tells the widget host that configuration
            // succeeded.
            WidgetWorker.enqueueUpdate(activity, intArrayOf(appWidgetId), mWidgetInfo, false)
            activity.setResult(Activity.RESULT_OK, resultValue)
            activity.finish()
        }
    }

    /**
     * Called by applyRemoteViews after the preview is inflated. It gives the preview's root widget
     * view a masked, outline-clipped background, and for the CURRENT_CONDITIONS choice loads the
     * bundled day image into the background ImageView, darkened and center-cropped; other choices
     * leave that view unchanged.
     */
    fun loadBackgroundImage() {
        val widget = binding.widgetContainer.findViewById<View>(R.id.widget)
        widget?.apply {
            // Only a view without a background gets the mask, so a background set by the built
            // RemoteViews is kept.
            if (background == null) {
                setBackgroundResource(R.drawable.app_widget_background_mask)
                clipToOutline = true
            }
        }

        when (BackgroundColor.fromValue(bgChoicePref.value.toInt())) {
            BackgroundColor.CURRENT_CONDITIONS -> {
                binding.widgetContainer.findViewById<ImageView>(R.id.widgetBackground)?.apply {
                    val request = mGlide.load("file:///android_asset/backgrounds/day.jpg")
                    // RGB_565 uses two bytes per pixel instead of four and has no alpha channel,
                    // which is acceptable for an opaque photo.
                    request.apply(
                        RequestOptions.noAnimation().format(DecodeFormat.PREFER_RGB_565)
                            .transform(app.transform.DarkenTransformation(), com.bumptech.glide.load.resource.bitmap.CenterCrop())
                    ).into(this)
                }
            }

            else -> {}
        }
    }

    /**
     * Shows the stored clock app's label as the summary; if no app is stored, or its package
     * lookup throws NameNotFoundException, the default summary is used instead.
     */
    fun updateClockPrefSummary(applicationContext: Context) {
        val component = WidgetDefaults.getClockApp(applicationContext)
        if (component != null) {
            try {
                val applicationInfo =
                    applicationContext.packageManager.getApplicationInfo(component.packageName, 0)
                val name =
                    applicationContext.packageManager.getApplicationLabel(applicationInfo)
                clockPref.summary = name
                // Returning here skips the default summary assigned at the end.
                return
            } catch (e: PackageManager.NameNotFoundException) {
                WidgetDefaults.logException(null)
            }
        }
        clockPref.summary = clockPref.context.getString(R.string.summary_default)
    }

    /**
     * Same lookup as updateClockPrefSummary, but for the stored calendar app and calPref.
     */
    fun updateCalPrefSummary(applicationContext: Context) {
        val component = WidgetDefaults.getCalendarApp(applicationContext)
        if (component != null) {
            try {
                val applicationInfo =
                    applicationContext.packageManager.getApplicationInfo(component.packageName, 0)
                val name =
                    applicationContext.packageManager.getApplicationLabel(applicationInfo)
                calPref.summary = name
                return
            } catch (e: PackageManager.NameNotFoundException) {
                WidgetDefaults.logException(null)
            }
        }
        calPref.summary = calPref.context.getString(R.string.summary_default)
    }
    companion object {
        const val NONE: Int = 0
    }
}
