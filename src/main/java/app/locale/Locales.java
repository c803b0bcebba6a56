package app.locale;

import android.app.LocaleManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

/**
 * The language the user picked for the app (preference key_language, blank for the system
 * language), and the locale that formats text and is sent to the weather providers.
 */
public final class Locales {
    /**
     * The chosen app locale, read from key_language when the app starts; null until then.
     */
    public static Locale appLocale;

    private Locales() {
    }

    /**
     * The locale for a key_language value: the system language for a null or blank value,
     * otherwise the locale of the language tag ("_" is read as "-").
     */
    public static Locale parseLocale(String tag) {
        if (tag == null || tag.trim().isEmpty()) {
            return Resources.getSystem().getConfiguration().getLocales().get(0);
        }
        return Locale.forLanguageTag(tag.trim().replace('_', '-'));
    }

    /**
     * The app locale, or the default locale before the app has read its preference.
     */
    public static Locale current() {
        Locale locale = appLocale;
        return locale != null ? locale : Locale.getDefault();
    }

    public static Locale currentLocale() {
        return current();
    }

    public static Locale getLocale() {
        return current();
    }

    public static Locale findLocale() {
        return current();
    }

    public static Locale defaultLocale() {
        return current();
    }

    /**
     * The app locale's language tag, e.g. "en-US".
     */
    public static String getLanguageTag() {
        return current().toLanguageTag();
    }

    public static String getLanguage() {
        return getLanguageTag();
    }

    /**
     * The language tag that cached data is kept under, so a language change makes it stale.
     */
    public static String currentKey() {
        return getLanguageTag();
    }

    /**
     * The app locale's country code, e.g. "US"; empty when the locale names none.
     */
    public static String getRegion() {
        return current().getCountry();
    }

    /**
     * Applies a language chosen in the settings (the preference stores the value itself): the app
     * locale follows it, and from Android 13 the system's per-app language too.
     */
    public static void setLocale(String tag) {
        appLocale = parseLocale(tag);
        if (Build.VERSION.SDK_INT >= 33) {
            LocaleManager localeManager = prefs.AppPreferences.environment().getContext()
                    .getSystemService(LocaleManager.class);
            if (localeManager != null) {
                localeManager.setApplicationLocales(tag == null || tag.trim().isEmpty()
                        ? LocaleList.getEmptyLocaleList() : new LocaleList(appLocale));
            }
        }
    }

    /**
     * Stores a language set from outside the app (the system's per-app language) in key_language
     * and makes it the app locale.
     */
    public static void saveLanguage(String tag) {
        prefs.AppPreferences.environment().getPreferences().edit().putString("key_language", tag).apply();
        appLocale = parseLocale(tag);
    }

    /**
     * The saved-location form of a location result (mapping.LocationMapping), as the forecast view
     * models keep the location they load.
     */
    public static location.Location2 resolveLocation(location.LocationResult result) {
        return mapping.LocationMapping.toLocation(result);
    }
}
