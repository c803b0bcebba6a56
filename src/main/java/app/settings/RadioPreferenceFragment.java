/*
 * Base for settings screens that list options as radio buttons. onCreatePreferences runs the
 * subclass's ensureSetup, inflates an empty preference screen and calls populateRadios, which
 * rebuilds one RadioButtonPreference per option and checks the one whose key equals
 * getCurrentValue. When a value is chosen, selectValue asks the subclass through isSelected
 * whether to accept it; if so, updateSelection moves the check mark, and onValueChecked reports
 * the outcome either way. bindRadioPreference registers the fragment as each radio's listener.
 */
package app.settings;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import app.settings.ui.BaseSettingsFragment;

import com.torraria.forecast.R;
import com.torraria.forecast.preferences.radiopreference.RadioButtonPreference;

import java.util.Objects;

import java.util.ArrayList;

import options.RadioOption;

import androidx.preference.PreferenceManager;

public abstract class RadioPreferenceFragment extends BaseSettingsFragment implements RadioOptionsProvider {

    public abstract String getCurrentValue();

    public abstract ArrayList getOptions();

    /**
     * Zero leaves the default ordering; a positive value is set on every radio, so all of them get
     * the same order.
     */
    public int getOrder() {
        return 0;
    }

    public abstract boolean isSelected(String value);

    public void onBindPreference(RadioButtonPreference preference, String value, RadioOption radioOption) {
    }

    public void onValueChecked(boolean selected) {
    }

    /**
     * A rejected value leaves the check marks as they were, but onValueChecked is still called,
     * with false.
     */
    public void selectValue(String value) {
        boolean selected = isSelected(value);
        if (selected) {
            updateSelection(value);
        }
        onValueChecked(selected);
    }

    public void populateRadios() {
        String currentValue = getCurrentValue();
        PreferenceGroup screen = getPreferenceScreen();
        // Clearing first makes repeated calls rebuild the list instead of appending duplicate
        // radios.
        screen.removeAll();
        ArrayList<RadioOption> options = getOptions();
        // With null options the screen stays empty after the removeAll above.
        if (options == null) {
            return;
        }
        int order = getOrder();
        for (RadioOption option : options) {
            RadioButtonPreference preference = new RadioButtonPreference(getPreferenceManager().getContext(), null);
            if (order > 0) {
                preference.setOrder(order);
            }
            bindRadioPreference(preference, option.key, option, currentValue);
            // The subclass hook runs after the standard binding, so it can override title, checked
            // state or visibility.
            onBindPreference(preference, option.key, option);
            screen.addPreference(preference);
        }
        PreferenceGroup screen2 = getPreferenceScreen();
        // A single option is always shown as checked.
        if (screen2 != null && screen2.getPreferenceCount() == 1) {
            // With exactly one option, that radio is checked even when its key does not match the
            // current value.
            Preference firstChild = screen2.getPreference(0);
            if (firstChild instanceof RadioButtonPreference) {
                ((RadioButtonPreference) firstChild).setChecked(true);
            }
        }
    }

    public final void updateSelection(String value) {
        PreferenceGroup screen = getPreferenceScreen();
        if (screen == null) {
            return;
        }
        int count = screen.getPreferenceCount();
        for (int i = 0; i < count; i++) {
            Preference preference = screen.getPreference(i);
            if (preference instanceof RadioButtonPreference) {
                RadioButtonPreference radioButtonPreference = (RadioButtonPreference) preference;
                // Key "b" among radios "a", "b", "c" checks b and unchecks a and c; setChecked
                // runs only on radios whose state actually changes.
                boolean shouldBeChecked = TextUtils.equals(preference.getKey(), value);
                if (radioButtonPreference.isChecked() != shouldBeChecked) {
                    radioButtonPreference.setChecked(TextUtils.equals(preference.getKey(), value));
                }
            }
        }
    }

    @Override
    final public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Subclass setup runs before the preference manager and options are used.
        ensureSetup();
        PreferenceManager preferenceManager = getPreferenceManager();
        if (preferenceManager == null) {
            throw new RuntimeException("This should be called after super.onCreate.");
        }
        // Inflating the empty layout gives populateRadios a screen to call removeAll on, since it
        // does not check for a null screen.
        setPreferenceScreen(preferenceManager.inflateFromResource(requireContext(), R.xml.empty_preferences, getPreferenceScreen()));
        populateRadios();
    }

    /**
     * Each radio's key is the option value, which is what updateSelection later compares against;
     * Objects.equals allows a null current value, which matches no key that is non-null.
     */
    public final void bindRadioPreference(RadioButtonPreference pref, String value, RadioOption option, String currentValue) {
        pref.setTitle(option.item.getLabel());
        // Clear any icon.
        if (pref.getIcon() != null) {
            pref.setIcon(null);
        }
        pref.setKey(value);
        pref.setChecked(Objects.equals(currentValue, value));
        pref.setVisible(true);
        pref.listener = this;
    }

    public abstract void ensureSetup();
}
