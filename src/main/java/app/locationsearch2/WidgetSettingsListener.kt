/*
 * Handles clicks and value changes for widget settings preferences, with the integer kind fixed at
 * construction choosing the branch. A click opens an app chooser whose callback is given 0 when
 * kind is 0 and 1 for any other kind. A change stores the new value in the fragment's settings
 * bundle under a fixed key, then calls saveSettings. The background color change also shows or
 * hides dependent preferences. Both methods always return true, so every change is accepted.
 */
package app.locationsearch2

import androidx.preference.Preference
import app.widget.AppChooser as SplitCompatHelper
import app.widget.BackgroundColor
import app.widget.BackgroundStyle
import app.widget.WidgetType
import androidx.preference.Preference.OnPreferenceChangeListener
import androidx.preference.Preference.OnPreferenceClickListener
import java.io.Serializable

// One listener class for several preferences; kind selects which preference is handled.
class WidgetSettingsListener(
  private val fragment: WidgetSettingsFragment,
  private val kind: Int
) : OnPreferenceClickListener, OnPreferenceChangeListener {
  override fun onPreferenceClick(preference: Preference): Boolean {
    when (kind) {
      0 -> {
        // If the fragment has no activity, nothing is shown, but the click is still reported as
        // handled.
        fragment.activity?.let { requireActivity ->
          SplitCompatHelper(requireActivity, 4).also {
            it.tertiary = AppChooserCallback(fragment, requireActivity, 0)
          }.showAppChooser()
        }
      }
      else -> {
        fragment.activity?.let { requireActivity ->
          SplitCompatHelper(requireActivity, 4).also {
            it.tertiary = AppChooserCallback(fragment, requireActivity, 1)
          }.showAppChooser()
        }
      }
    }
    return true
  }

  override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
    when (kind) {
      0 -> {
        fragment.settingsBundle.putBoolean("key_hidesettingsbtn", newValue as Boolean)
        // The cast above smart-casts newValue, so the checkbox matches the stored flag; a
        // non-Boolean value throws ClassCastException.
        fragment.hideSettingsBtnPref.setChecked(newValue)
        fragment.saveSettings()
      }
      1 -> {
        fragment.settingsBundle.putBoolean("key_hiderefreshbtn", newValue as Boolean)
        fragment.hideRefreshBtnPref.setChecked(newValue)
        fragment.saveSettings()
      }
      2 -> {
        fragment.settingsBundle.putFloat("key_textsize", newValue as Float)
        fragment.saveSettings()
      }
      3 -> {
        fragment.settingsBundle.putFloat("key_iconsize", newValue as Float)
        fragment.saveSettings()
      }
      4 -> {
        // The value arrives as text, so "2" becomes index 2; a non-numeric value throws
        // NumberFormatException.
        val bgColor = BackgroundColor[newValue.toString().toInt()]
        fragment.settingsBundle.putSerializable("key_bgcolor", bgColor)
        fragment.saveSettings()
        fragment.bgColorPref.setVisible(bgColor == BackgroundColor.CUSTOM)
        fragment.txtColorPref.setVisible(bgColor == BackgroundColor.CUSTOM)
        // The style preference is only offered for current-conditions backgrounds on these widget types
        if (bgColor != BackgroundColor.CURRENT_CONDITIONS || fragment.widgetType.let {
            it != WidgetType.Widget2x2 && it != WidgetType.Widget4x2 && it != WidgetType.Widget4x2Tomorrow
          }) {
          // Resetting to index 0 and calling the change listener passes the reset value to
          // whatever listener the style preference has, before the preference is hidden.
          fragment.bgStylePref.setValueIndex(0)
          fragment.bgStylePref.callChangeListener(fragment.bgStylePref.value)
          fragment.bgStylePref.setVisible(false)
        } else {
          fragment.bgStylePref.setVisible(true)
        }
        return true
      }
      5 -> {
        val bgStyle = BackgroundStyle[newValue.toString().toInt()]
        fragment.settingsBundle.putSerializable("key_bgstyle", bgStyle)
        fragment.saveSettings()
      }
      6 -> {
        fragment.settingsBundle.putInt("key_bgcolorcode", newValue as Int)
        fragment.saveSettings()
      }
      else -> {
        // Kind 7 and any higher kind land here.
        fragment.settingsBundle.putInt("key_txtcolorcode", newValue as Int)
        fragment.saveSettings()
      }
    }
    return true
  }
}
