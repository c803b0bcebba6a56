/*
 * Reacts to a new weather provider being picked in a ListPreference. It looks up the provider,
 * records the choice in AppPreferences, and shows, hides, adds or removes the personal-key switch,
 * the key entry field and the register link in the fragment's API category. Which of these it does
 * depends on whether the provider needs a key and whether a personal one is in use. It then sets
 * the fragment's provider name and value from the matching entry in the supplied set, and finally
 * starts a coroutine on the fragment's lifecycle scope.
 */
package app.settings.ui;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.SwitchPreferenceCompat;
import androidx.preference.TwoStatePreference;

import app.text2.Checks;
import com.torraria.forecast.preferences.SettingsFragment;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import androidx.preference.Preference.OnPreferenceChangeListener;
import androidx.lifecycle.LifecycleOwnerKt;
import model.EntryDetail;
import model.ListEntry;
import prefs.AppPreferences;
import api.WeatherProvider;
import kotlinx.coroutines.CoroutineDispatcher;
import session.Session;
import kotlin.text.StringsKt;
import app.weather.accuweather.WeatherUtils;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Set;

public final class ApiKeyChangeListener implements OnPreferenceChangeListener {
	public final SettingsFragment fragment;
	/**
	 * Set of ListEntry items; in the key-required path, the entry whose value equals the chosen id
	 * supplies the fragment's provider name and value, so a missing id makes the lookup below
	 * fail.
	 */
	public final Set entries;

	public ApiKeyChangeListener(SettingsFragment settingsFragment, Set set) {
		this.fragment = settingsFragment;
		this.entries = set;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		Checks.checkParameterNotNull(preference, "preference");
		Checks.checkParameterNotNull(newValue, "newValue");
		String providerId = newValue.toString();
		Session.getInstance().getClass();
		ListPreference listPreference = (ListPreference) preference;
		WeatherProvider loadProvider = WeatherUtils.findProvider(providerId);
		// ISLOGGEDIN holds whether the provider needs an API key; when false, the final else
		// branch tears down the whole key UI instead.
		boolean ISLOGGEDIN = loadProvider.requiresApiKey();
		SettingsFragment settings = fragment;
		if (ISLOGGEDIN) {
			String apiKey = loadProvider.getDefaultApiKey();
			// The switch is forced on and stays visible only for "openweather"; the key entry and
			// register link are taken out here, though the isUsingPersonalKey branch below may add
			// them back.
			if (apiKey == null || StringsKt.isBlank(apiKey)) {
				// No built-in key: a personal key is required
				AppPreferences.getInstance().setUsePersonalKey(true);
				TwoStatePreference personalKeyPref = settings.personalKeyPref;
				// Each fragment field is re-read and checked before use; an unset field makes
				// throwUninitialized raise an error, and the throw null after it only runs if that
				// call returns.
				if (personalKeyPref == null) {
					Checks.throwUninitialized("personalKeyPref");
					throw null;
				}
				personalKeyPref.setChecked(true);
				Preference personalKeyPref1 = settings.personalKeyPref;
				if (personalKeyPref1 == null) {
					Checks.throwUninitialized("personalKeyPref");
					throw null;
				}
				personalKeyPref1.setVisible(Checks.areEqual(providerId, "openweather"));
				Preference keyEntry = settings.keyEntry;
				if (keyEntry == null) {
					Checks.throwUninitialized("keyEntry");
					throw null;
				}
				keyEntry.setVisible(false);
				PreferenceGroup apiCategory = settings.apiCategory;
				if (apiCategory == null) {
					Checks.throwUninitialized("apiCategory");
					throw null;
				}
				EditTextPreference keyEntry1 = settings.keyEntry;
				if (keyEntry1 == null) {
					Checks.throwUninitialized("keyEntry");
					throw null;
				}
				apiCategory.removePreference(keyEntry1);
				PreferenceGroup apiCategory1 = settings.apiCategory;
				if (apiCategory1 == null) {
					Checks.throwUninitialized("apiCategory");
					throw null;
				}
				Preference registerPref = settings.registerPref;
				if (registerPref == null) {
					Checks.throwUninitialized("registerPref");
					throw null;
				}
				apiCategory1.removePreference(registerPref);
			} else {
				Preference personalKeyPref = settings.personalKeyPref;
				if (personalKeyPref == null) {
					Checks.throwUninitialized("personalKeyPref");
					throw null;
				}
				personalKeyPref.setVisible(true);
			}
			// Default-key path: the provider's built-in key is enabled, and the key entry and
			// register link are hidden and removed from the category.
			if (!AppPreferences.getInstance().isUsingPersonalKey()) {
				AppPreferences.getInstance().setDefaultKeyEnabled(providerId, true);
				Preference keyEntry = settings.keyEntry;
				if (keyEntry == null) {
					Checks.throwUninitialized("keyEntry");
					throw null;
				}
				keyEntry.setVisible(false);
				PreferenceGroup apiCategory = settings.apiCategory;
				if (apiCategory == null) {
					Checks.throwUninitialized("apiCategory");
					throw null;
				}
				EditTextPreference keyEntry1 = settings.keyEntry;
				if (keyEntry1 == null) {
					Checks.throwUninitialized("keyEntry");
					throw null;
				}
				apiCategory.removePreference(keyEntry1);
				PreferenceGroup apiCategory1 = settings.apiCategory;
				if (apiCategory1 == null) {
					Checks.throwUninitialized("apiCategory");
					throw null;
				}
				Preference registerPref = settings.registerPref;
				if (registerPref == null) {
					Checks.throwUninitialized("registerPref");
					throw null;
				}
				apiCategory1.removePreference(registerPref);
			} else {
				// Personal-key path: the built-in key is disabled for this id, a DbHolder
				// coroutine is launched on the main dispatcher, and the key entry is made visible.
				AppPreferences.getInstance().setDefaultKeyEnabled(providerId, false);
				CoroutineDispatcher dispatcher = Dispatchers.getIO();
				settings.launchOn(kotlinx.coroutines.Dispatchers.getMain(), new DbHolder(settings, null));
				Preference keyEntry = settings.keyEntry;
				if (keyEntry == null) {
					Checks.throwUninitialized("keyEntry");
					throw null;
				}
				keyEntry.setVisible(true);
				PreferenceGroup apiCategory = settings.apiCategory;
				if (apiCategory == null) {
					Checks.throwUninitialized("apiCategory");
					throw null;
				}
				// Looking up "API_KEY" and "key_apiregister" first means each is added back only
				// when absent, so repeated changes add no duplicates.
				if (apiCategory.findPreference("API_KEY") == null) {
					PreferenceGroup apiCategory1 = settings.apiCategory;
					if (apiCategory1 == null) {
						Checks.throwUninitialized("apiCategory");
						throw null;
					}
					EditTextPreference keyEntry1 = settings.keyEntry;
					if (keyEntry1 == null) {
						Checks.throwUninitialized("keyEntry");
						throw null;
					}
					apiCategory1.addPreference(keyEntry1);
				}
				PreferenceGroup apiCategory1 = settings.apiCategory;
				if (apiCategory1 == null) {
					Checks.throwUninitialized("apiCategory");
					throw null;
				}
				if (apiCategory1.findPreference("key_apiregister") == null) {
					PreferenceGroup apiCategory2 = settings.apiCategory;
					if (apiCategory2 == null) {
						Checks.throwUninitialized("apiCategory");
						throw null;
					}
					Preference registerPref = settings.registerPref;
					if (registerPref == null) {
						Checks.throwUninitialized("registerPref");
						throw null;
					}
					apiCategory2.addPreference(registerPref);
				}
			}
			PreferenceGroup apiCategory = settings.apiCategory;
			if (apiCategory == null) {
				Checks.throwUninitialized("apiCategory");
				throw null;
			}
			// The switch is removed when a provider needing no key is picked, so it is put back
			// here if missing.
			if (apiCategory.findPreference("key_usepersonalkey") == null) {
				PreferenceGroup apiCategory1 = settings.apiCategory;
				if (apiCategory1 == null) {
					Checks.throwUninitialized("apiCategory");
					throw null;
				}
				SwitchPreferenceCompat personalKeyPref = settings.personalKeyPref;
				if (personalKeyPref == null) {
					Checks.throwUninitialized("personalKeyPref");
					throw null;
				}
				apiCategory1.addPreference(personalKeyPref);
			}
			// The change listener runs before the ListPreference saves the new value, so
			// getValue() is still the previous selection; an unavailable provider therefore keeps
			// the old one saved.
			if (!AppPreferences.getInstance().isProviderAvailable(providerId)) {
				AppPreferences.getInstance().setProvider(listPreference.getValue());
			} else {
				AppPreferences.getInstance().setProvider(providerId);
			}
			// Linear search for the first entry whose value equals the id; if none matches, found
			// stays null and checkNotNull fails.
			Iterator iterator = entries.iterator();
			Object found = null;
			while (true) {
				if (!iterator.hasNext()) {
					break;
				}
				Object candidate = iterator.next();
				ListEntry entry = (ListEntry) candidate;
				if (Checks.areEqual(entry.value, providerId)) {
					found = candidate;
					break;
				}
			}
			EntryDetail match = (ListEntry) found;
			Checks.checkNotNull(match);
			settings.setProviderName(match.name);
			String entryValue = match.value;
			Checks.checkExpressionNotNull(entryValue, "getValue(...)");
			settings.setProviderValue(entryValue);
		} else {
			// Provider needs no key: the built-in key flag is cleared, the stored key for this id
			// becomes an empty string, all three key preferences are hidden and removed, and the
			// key and provider views are refreshed without consulting entries.
			AppPreferences.getInstance().setDefaultKeyEnabled(providerId, false);
			Preference keyEntry = settings.keyEntry;
			if (keyEntry == null) {
				Checks.throwUninitialized("keyEntry");
				throw null;
			}
			keyEntry.setVisible(false);
			Preference personalKeyPref = settings.personalKeyPref;
			if (personalKeyPref == null) {
				Checks.throwUninitialized("personalKeyPref");
				throw null;
			}
			personalKeyPref.setVisible(false);
			AppPreferences.getInstance().setProvider(providerId);
			AppPreferences.getInstance().setApiKey(providerId, "");
			PreferenceGroup apiCategory = settings.apiCategory;
			if (apiCategory == null) {
				Checks.throwUninitialized("apiCategory");
				throw null;
			}
			SwitchPreferenceCompat personalKeyPref1 = settings.personalKeyPref;
			if (personalKeyPref1 == null) {
				Checks.throwUninitialized("personalKeyPref");
				throw null;
			}
			apiCategory.removePreference(personalKeyPref1);
			PreferenceGroup apiCategory1 = settings.apiCategory;
			if (apiCategory1 == null) {
				Checks.throwUninitialized("apiCategory");
				throw null;
			}
			EditTextPreference keyEntry1 = settings.keyEntry;
			if (keyEntry1 == null) {
				Checks.throwUninitialized("keyEntry");
				throw null;
			}
			apiCategory1.removePreference(keyEntry1);
			PreferenceGroup apiCategory2 = settings.apiCategory;
			if (apiCategory2 == null) {
				Checks.throwUninitialized("apiCategory");
				throw null;
			}
			Preference registerPref = settings.registerPref;
			if (registerPref == null) {
				Checks.throwUninitialized("registerPref");
				throw null;
			}
			apiCategory2.removePreference(registerPref);
			SettingsFragment.refreshKeyViews(settings);
			SettingsFragment.refreshProviderViews(settings);
		}
		LifecycleCoroutineScopeImpl scope = (LifecycleCoroutineScopeImpl) LifecycleOwnerKt.getLifecycleScope(settings);
		CoroutineDispatcher dispatcher = Dispatchers.getIO();
		// Runs after either branch: AstroTimes is launched on the main dispatcher within the
		// fragment's lifecycle scope, which cancels it when that lifecycle is destroyed.
		BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new AstroTimes(settings, null));
		return true;
	}
}
