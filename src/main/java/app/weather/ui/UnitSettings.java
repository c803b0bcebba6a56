package app.weather.ui;

import app.session.LocationFetcher;

/**
 * The unit settings the forecast items format their values in, read from the app's settings each
 * time (so a new item follows a changed setting).
 */
public final class UnitSettings {
    private UnitSettings() {
    }

    private static LocationFetcher settings() {
        return prefs.AppPreferences.environment().getSettings();
    }

    /** "F" or "C". */
    public static String temperatureUnit() {
        return settings().temperatureUnit();
    }

    /** "MPH", "KMPH" or "MSEC". */
    public static String windUnit() {
        return settings().windUnit();
    }

    /** "INCHES" or "MILLIMETERS". */
    public static String precipitationUnit() {
        return settings().getPrecipitationUnit();
    }

    /** "INMERCURY", "MMMERCURY" or "MILLIBAR". */
    public static String pressureUnit() {
        return settings().getPressureUnit();
    }

    /** "MILES" or "KILOMETERS". */
    public static String visibilityUnit() {
        return settings().getVisibilityUnit();
    }
}
