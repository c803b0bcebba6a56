package app.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;
import android.util.Log;

import androidx.core.content.pm.PackageInfoCompat;

import app.analytics.ThemeMode;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import location.Location2;

/**
 * The app's settings store over the default SharedPreferences: display units, theme, weather
 * provider and API keys, setup state, notification bookkeeping and the last GPS location
 * (key_lastgpslocation, cached in lastGpsLocation).
 *
 * Units are stored as codes: temperature "F"/"C" (key_usecelsius), wind "MPH"/"KMPH"/"MSEC",
 * precipitation "INCHES"/"MILLIMETERS", pressure "INMERCURY"/"MILLIBAR"/"MMMERCURY", distance
 * "MILES"/"KILOMETERS". An unset unit follows the temperature choice: imperial for "F", metric
 * for "C".
 */
public final class LocationFetcher {
    public static final Companion Companion = new Companion();

    public static final String KEY_USECELSIUS = "key_usecelsius";
    public static final String KEY_SPEEDUNIT = "key_speedunit";
    public static final String KEY_PRECIPITATIONUNIT = "key_precipitationunit";
    public static final String KEY_PRESSUREUNIT = "key_pressureunit";
    public static final String KEY_DISTANCEUNIT = "key_distanceunit";
    public static final String KEY_THEME = "key_theme";
    public static final String KEY_API = "key_api";
    public static final String KEY_APIKEY_PREFIX = "key_apikey_";
    public static final String KEY_APIKEY_VERIFIED_PREFIX = "key_apikeyverified_";
    public static final String KEY_USEPERSONALKEY = "key_usepersonalkey";
    public static final String KEY_DEVKEY_PREFIX = "key_devkey_";
    public static final String KEY_SETUPCOMPLETE = "key_setupcomplete";
    public static final String KEY_FOLLOWGPS = "key_followgps";
    public static final String KEY_BGLOCATION_PROMPT = "android.permission.ACCESS_BACKGROUND_LOCATION";
    public static final String KEY_LASTCHANCENOTIFICATIONTIME = "key_lastchancenotificationtime";
    public static final String KEY_LASTGPSLOCATION = "key_lastgpslocation";

    /** The last GPS location, shared by every instance; null until read or saved. */
    public static volatile Location2 lastGpsLocation;

    public final Context appContext;
    public final SharedPreferences preferences;

    public LocationFetcher(Context context) {
        Context applicationContext = context.getApplicationContext();
        this.appContext = applicationContext != null ? applicationContext : context;
        this.preferences = appContext.getSharedPreferences(
                android.preference.PreferenceManager.getDefaultSharedPreferencesName(appContext), Context.MODE_PRIVATE);
    }

    public final SharedPreferences getPreferences() {
        return preferences;
    }

    public final SharedPreferences getSharedPreferences() {
        return preferences;
    }

    // ---- units ----

    public final String getTemperatureUnit() {
        return preferences.getBoolean(KEY_USECELSIUS, false) ? "C" : "F";
    }

    public final String temperatureUnit() {
        return getTemperatureUnit();
    }

    public final String getTemperatureFormat() {
        return getTemperatureUnit();
    }

    private boolean isMetric() {
        return "C".equals(getTemperatureUnit());
    }

    private String unit(String key, String metric, String imperial) {
        String value = preferences.getString(key, null);
        if (value != null) {
            return value;
        }
        return isMetric() ? metric : imperial;
    }

    public final String getSpeedUnit() {
        return unit(KEY_SPEEDUNIT, "KMPH", "MPH");
    }

    public final String windUnit() {
        return getSpeedUnit();
    }

    public final String getWindUnit() {
        return getSpeedUnit();
    }

    public final String getWindSpeedUnit() {
        return getSpeedUnit();
    }

    public final String getPrecipitationUnit() {
        return unit(KEY_PRECIPITATIONUNIT, "MILLIMETERS", "INCHES");
    }

    public final String precipUnit() {
        return getPrecipitationUnit();
    }

    public final String getRainfallUnit() {
        return getPrecipitationUnit();
    }

    public final String getPressureUnit() {
        return unit(KEY_PRESSUREUNIT, "MILLIBAR", "INMERCURY");
    }

    public final String getDistanceUnit() {
        return unit(KEY_DISTANCEUNIT, "KILOMETERS", "MILES");
    }

    public final String getVisibilityUnit() {
        return getDistanceUnit();
    }

    /** One string naming every display unit; it changes whenever any unit setting changes. */
    public final String getUnitSetting() {
        return getTemperatureUnit() + ";" + getSpeedUnit() + ";" + getPrecipitationUnit() + ";"
                + getPressureUnit() + ";" + getDistanceUnit();
    }

    public final String getCacheKey() {
        return getUnitSetting();
    }

    public final String cacheKey() {
        return getUnitSetting();
    }

    public final String getKey() {
        return getUnitSetting();
    }

    /** The clock pattern the device uses: "HH:mm" with the 24-hour setting, "h:mm a" otherwise. */
    public final String getDateFormat() {
        return DateFormat.is24HourFormat(appContext) ? "HH:mm" : "h:mm a";
    }

    public final String getQuery() {
        return getDateFormat();
    }

    public final String lastQuery() {
        return getDateFormat();
    }

    // ---- theme ----

    /** key_theme holds the theme list value "0".."3" (ThemeMode.value); anything else follows the system. */
    public final ThemeMode getThemeMode() {
        int value = ThemeMode.FOLLOW_SYSTEM.value;
        String stored = preferences.getString(KEY_THEME, null);
        if (stored != null) {
            try {
                value = Integer.parseInt(stored);
            } catch (NumberFormatException e) {
                value = ThemeMode.FOLLOW_SYSTEM.value;
            }
        }
        ThemeMode mode = (ThemeMode) ThemeMode.BY_VALUE.get(value);
        return mode != null ? mode : ThemeMode.FOLLOW_SYSTEM;
    }

    public final ThemeMode themeMode() {
        return getThemeMode();
    }

    // ---- weather provider and API keys ----

    /** The id of the chosen weather provider, or null before one is chosen. */
    public final String getWeatherProvider() {
        return preferences.getString(KEY_API, null);
    }

    public final boolean hasWeatherProvider() {
        String provider = getWeatherProvider();
        return provider != null && !provider.trim().isEmpty();
    }

    public final void setWeatherProvider(String providerId) {
        preferences.edit().putString(KEY_API, providerId).apply();
    }

    public final void setProvider(String providerId) {
        setWeatherProvider(providerId);
    }

    public final void setActiveProvider(String providerId) {
        setWeatherProvider(providerId);
    }

    public final void setApi(String providerId) {
        setWeatherProvider(providerId);
    }

    /** The stored key for one provider, or null when none is stored. */
    public final String getApiKey(String providerId) {
        return preferences.getString(KEY_APIKEY_PREFIX + providerId, null);
    }

    /** The stored key for the chosen provider. */
    public final String getApiKey() {
        String provider = getWeatherProvider();
        return provider != null ? getApiKey(provider) : null;
    }

    public final void setApiKey(String providerId, String key) {
        preferences.edit().putString(KEY_APIKEY_PREFIX + providerId, key).apply();
    }

    public final void saveProviderKey(String providerId, String key) {
        setApiKey(providerId, key);
    }

    /** Marks the key for one provider as verified (true) or not (false). */
    public final void setKeyVerified(String providerId, boolean verified) {
        preferences.edit().putBoolean(KEY_APIKEY_VERIFIED_PREFIX + providerId, verified).apply();
    }

    public final void setApiKeyValid(String providerId, boolean valid) {
        setKeyVerified(providerId, valid);
    }

    public final void setDefaultKeyEnabled(String providerId, boolean enabled) {
        setKeyVerified(providerId, enabled);
    }

    public final void setProviderEnabled(String providerId, boolean enabled) {
        setKeyVerified(providerId, enabled);
    }

    public final boolean isKeyVerified(String providerId) {
        return preferences.getBoolean(KEY_APIKEY_VERIFIED_PREFIX + providerId, false);
    }

    /** A provider can be chosen once its key has been verified. */
    public final boolean isProviderAvailable(String providerId) {
        return isKeyVerified(providerId);
    }

    public final boolean isUsingPersonalKey() {
        return preferences.getBoolean(KEY_USEPERSONALKEY, false);
    }

    public final void setUsePersonalKey(boolean value) {
        preferences.edit().putBoolean(KEY_USEPERSONALKEY, value).apply();
    }

    public final void setUseOwnApiKey(boolean value) {
        setUsePersonalKey(value);
    }

    /** Developer-settings key for one provider, or null when none is stored. */
    public final String getDevPreferences(String providerId) {
        return preferences.getString(KEY_DEVKEY_PREFIX + providerId, null);
    }

    /** Stores a developer-settings key for one provider; null removes it. */
    public final void setDevPreferences(String providerId, String value) {
        preferences.edit().putString(KEY_DEVKEY_PREFIX + providerId, value).apply();
    }

    // ---- setup and location settings ----

    public final boolean isSetupComplete() {
        return preferences.getBoolean(KEY_SETUPCOMPLETE, false);
    }

    public final void setSetupComplete(boolean value) {
        preferences.edit().putBoolean(KEY_SETUPCOMPLETE, value).apply();
    }

    public final boolean isConfigured() {
        return isSetupComplete();
    }

    /** True once setup has been completed, so the setup screens only revisit the location step. */
    public final boolean isLocationSetupEnabled() {
        return isSetupComplete();
    }

    public final boolean isGpsEnabled() {
        return preferences.getBoolean(KEY_FOLLOWGPS, false);
    }

    public final boolean usesCurrentLocation() {
        return isGpsEnabled();
    }

    /** Records that the background-location prompt has been shown. */
    public final void markPromptShown() {
        preferences.edit().putBoolean(KEY_BGLOCATION_PROMPT, true).apply();
    }

    // ---- notifications and version ----

    public final void setLastChanceNotificationTime(ZonedDateTime time) {
        preferences.edit()
                .putString(KEY_LASTCHANCENOTIFICATIONTIME, time.format(DateTimeFormatter.ISO_ZONED_DATE_TIME))
                .apply();
    }

    /** The installed app's version code, or 0 when the package manager cannot tell. */
    public final long currentVersionCode() {
        try {
            return PackageInfoCompat.getLongVersionCode(
                    appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0));
        } catch (Exception e) {
            Log.e("LocationFetcher", "version code unavailable", e);
            return 0L;
        }
    }

    // ---- last GPS location ----

    /** Suspending read of key_lastgpslocation into lastGpsLocation, parsed on the IO dispatcher. */
    public final Object readStored(Continuation completion) {
        ReadStoredContinuation frame;
        if (completion instanceof ReadStoredContinuation
                && (((ReadStoredContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (ReadStoredContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ReadStoredContinuation(this, completion);
        }
        switch (frame.label) {
            case 0: {
                ResultKt.throwOnFailure(frame.result);
                String json = preferences.getString(KEY_LASTGPSLOCATION, null);
                if (json == null) {
                    return Unit.INSTANCE;
                }
                frame.label = 1;
                Object r = BuildersKt.withContext(Dispatchers.getIO(), new LocationUpdateAction(json, null), frame);
                if (r == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return r;
                }
                return Unit.INSTANCE;
            }
            case 1:
                ResultKt.throwOnFailure(frame.result);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    /** Suspending: the last GPS location, read from the preferences the first time. */
    public final Object loadCurrent(Continuation completion) {
        LoadCurrentContinuation frame;
        if (completion instanceof LoadCurrentContinuation
                && (((LoadCurrentContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (LoadCurrentContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new LoadCurrentContinuation(this, completion);
        }
        switch (frame.label) {
            case 0: {
                ResultKt.throwOnFailure(frame.result);
                if (lastGpsLocation == null) {
                    frame.savedFetcher = this;
                    frame.label = 1;
                    Object r = readStored(frame);
                    if (r == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        return r;
                    }
                }
                return lastGpsLocation;
            }
            case 1:
                ResultKt.throwOnFailure(frame.result);
                return lastGpsLocation;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    /** Suspending: keeps location as the last GPS location and writes it on the IO dispatcher. */
    public final Object applyLocation(Location2 location, Continuation completion) {
        ApplyLocationContinuation frame;
        if (completion instanceof ApplyLocationContinuation
                && (((ApplyLocationContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (ApplyLocationContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ApplyLocationContinuation(this, completion);
        }
        switch (frame.label) {
            case 0: {
                ResultKt.throwOnFailure(frame.result);
                lastGpsLocation = location;
                frame.savedFetcher = this;
                frame.savedLocation = location;
                frame.label = 1;
                Object r = BuildersKt.withContext(Dispatchers.getIO(), new SaveLastLocationAction(this, null), frame);
                if (r == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return r;
                }
                return Unit.INSTANCE;
            }
            case 1:
                ResultKt.throwOnFailure(frame.result);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    /**
     * The last GPS location, read from key_lastgpslocation the first time; an unreadable stored
     * value is logged and leaves it null. Reads only preferences, so callers may use it on any
     * thread.
     */
    public final Location2 fetch() {
        if (lastGpsLocation == null) {
            String json = preferences.getString(KEY_LASTGPSLOCATION, null);
            if (json != null) {
                try {
                    new LocationUpdateAction(json, null).invokeSuspend(Unit.INSTANCE);
                } catch (Exception e) {
                    Log.e("LocationFetcher", "stored GPS location unreadable", e);
                }
            }
        }
        return lastGpsLocation;
    }

    public final Location2 getLastLocation() {
        return fetch();
    }

    public final Location2 fetchCurrentLocation() {
        return fetch();
    }

    /** Keeps location as the last GPS location and writes it to key_lastgpslocation (null clears it). */
    public final void saveLocation(Location2 location) {
        lastGpsLocation = location;
        new SaveLastLocationAction(this, null).invokeSuspend(Unit.INSTANCE);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
