package util;

import java.util.Locale;

import location.Location2;
import location.LocationResult;

/**
 * Locale and location helpers: the app locale (app.locale.Locales), and the saved-location form of
 * a location result.
 */
public final class Locales {
    private Locales() {
    }

    public static Locale current() {
        return app.locale.Locales.current();
    }

    public static Locale getLocale() {
        return app.locale.Locales.getLocale();
    }

    /** The app locale's language code, e.g. "en". */
    public static String getLanguage() {
        return current().getLanguage();
    }

    /** The saved-location form of a location result (as the view models keep the location they load). */
    public static Location2 toLocation(LocationResult result) {
        return app.locale.Locales.resolveLocation(result);
    }
}
