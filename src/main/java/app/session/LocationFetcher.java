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

import app.database.ChartContainer;
import app.database.WeatherRepository;

import com.torraria.shared_resources.database.DatabaseProvider;
import com.torraria.shared_resources.weatherdata.model.AlertsRow;
import com.torraria.shared_resources.weatherdata.model.ForecastRow;
import com.torraria.shared_resources.weatherdata.model.HourlyForecast;
import com.torraria.shared_resources.weatherdata.model.WeatherAlert;
import com.torraria.shared_resources.weatherdata.model.WeatherData;
import com.torraria.shared_resources.weatherdata.model.WeatherModel;

import favorites.FavoriteStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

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
    public static final String KEY_DEFAULTKEY_PREFIX = "key_defaultkey_";
    public static final String KEY_OWMONECALL = "key_owmonecall";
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

    /** Whether the provider's built-in key is used (kept apart from the verified flag, which it must not clear). */
    public final void setDefaultKeyEnabled(String providerId, boolean enabled) {
        preferences.edit().putBoolean(KEY_DEFAULTKEY_PREFIX + providerId, enabled).apply();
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

    /**
     * True when the chosen provider has a key stored or verified (in the setup wizard or in
     * Settings): the weather providers read their key only then.
     */
    public final boolean hasApiKeys() {
        String provider = getWeatherProvider();
        return provider != null && (isKeyVerified(provider) || !android.text.TextUtils.isEmpty(getApiKey(provider)));
    }

    public final boolean hasApiKey() {
        return hasApiKeys();
    }

    public final boolean hasProviderKeys() {
        return hasApiKeys();
    }

    public final boolean hasCustomApiKeys() {
        return hasApiKeys();
    }

    /** Which "openweather" implementation is used: One Call when true, 2.5 current + forecast (the default) when false. */
    public final boolean useOneCall() {
        return preferences.getBoolean(KEY_OWMONECALL, false);
    }

    /** getApiKey(providerId) under the names the weather providers use. */
    public final String getProviderKey(String providerId) {
        return getApiKey(providerId);
    }

    public final String apiKeyFor(String providerId) {
        return getApiKey(providerId);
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

    // ---- saved locations and stored weather (the locations and weather databases) ----

    /** A frame resumed after its first suspension: the sign bit set on label 1. */
    private static final int RESUMED = Integer.MIN_VALUE | 1;

    /** The locations DAO (tables locations and favorites). */
    public final ChartContainer chartContainer() {
        return DatabaseProvider.locations(appContext).locationDao();
    }

    /** The weather DAO (tables weatherdata, weatheralerts, forecasts, hr_forecasts). */
    public final WeatherRepository weatherDao() {
        return DatabaseProvider.weather(appContext).weatherDao();
    }

    /** The location store over these settings. */
    public final FavoriteStore locationRepository() {
        return new FavoriteStore(this);
    }

    /** Suspending: the saved locations in their favorites order. */
    public final Object fetchLocations(Continuation<? super List<Location2>> completion) {
        return loadSaved(completion);
    }

    public final Object savedLocations(Continuation<? super List<Location2>> completion) {
        return loadSaved(completion);
    }

    /** Suspending: the home location (see loadLatest). */
    public final Object getHomeLocation(Continuation<? super Location2> completion) {
        return loadLatest(completion);
    }

    public final Object homeLocation(Continuation<? super Location2> completion) {
        return loadLatest(completion);
    }

    /** Suspending: the key of the home location, or null without one. */
    public final Object homeQuery(Continuation<? super String> completion) {
        return locationRepository().homeQuery(completion);
    }

    /** Suspending: the saved location with this key, or null. */
    public final Object fetchLocation(String key, Continuation<? super Location2> completion) {
        return loadByKey(key, completion);
    }

    /** Suspending: saves the location at the end of the saved locations. */
    public final Object fetchLocation(Location2 location, Continuation<? super Unit> completion) {
        return storeLocation(location, completion);
    }

    /** Suspending: the saved locations in their favorites order. */
    public final Object loadSaved(Continuation<? super List<Location2>> completion) {
        if (completion instanceof LoadSavedContinuation && ((LoadSavedContinuation) completion).label == RESUMED) {
            LoadSavedContinuation frame = (LoadSavedContinuation) completion;
            frame.label = 1;
            ResultKt.throwOnFailure(frame.result);
            return frame.result;
        }
        LoadSavedContinuation frame = new LoadSavedContinuation(this, completion);
        frame.savedFetcher = this;
        frame.label = 1;
        return chartContainer().getFavoriteLocations(frame);
    }

    /** Suspending: the GPS location first when GPS is followed and known, then the saved locations. */
    public static Object collectAll(LocationFetcher fetcher, Continuation<? super List<Location2>> completion) {
        CollectAllContinuation frame;
        if (completion instanceof CollectAllContinuation
                && (((CollectAllContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (CollectAllContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new CollectAllContinuation(fetcher, completion);
        }
        Object r;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(frame.result);
                frame.savedFetcher = fetcher;
                frame.savedList = new ArrayList();
                if (fetcher.isGpsEnabled()) {
                    frame.label = 1;
                    r = fetcher.loadCurrent(frame);
                    if (r == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        return r;
                    }
                    if (r != null) {
                        frame.savedList.add(r);
                    }
                }
                break;
            case 1:
                ResultKt.throwOnFailure(frame.result);
                if (frame.result != null) {
                    frame.savedList.add(frame.result);
                }
                break;
            case 2:
                ResultKt.throwOnFailure(frame.result);
                frame.savedList.addAll((List) frame.result);
                return frame.savedList;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        frame.label = 2;
        r = frame.savedFetcher.loadSaved(frame);
        if (r == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return r;
        }
        frame.savedList.addAll((List) r);
        return frame.savedList;
    }

    /** Suspending: the saved location with this key, or null. */
    public final Object loadByKey(String key, Continuation<? super Location2> completion) {
        if (completion instanceof LoadByKeyContinuation && ((LoadByKeyContinuation) completion).label == RESUMED) {
            LoadByKeyContinuation frame = (LoadByKeyContinuation) completion;
            frame.label = 1;
            ResultKt.throwOnFailure(frame.result);
            return frame.result;
        }
        LoadByKeyContinuation frame = new LoadByKeyContinuation(this, completion);
        frame.savedFetcher = this;
        frame.savedKey = key;
        frame.label = 1;
        return chartContainer().getLocation(key, frame);
    }

    /** Suspending: the favorites entry (key and position) of this key, or null. */
    public final Object findByKey(String key, Continuation<? super WeatherModel> completion) {
        if (completion instanceof FindByKeyContinuation && ((FindByKeyContinuation) completion).label == RESUMED) {
            FindByKeyContinuation frame = (FindByKeyContinuation) completion;
            frame.label = 1;
            ResultKt.throwOnFailure(frame.result);
            return frame.result;
        }
        FindByKeyContinuation frame = new FindByKeyContinuation(this, completion);
        frame.savedFetcher = this;
        frame.savedKey = key;
        frame.label = 1;
        return chartContainer().getFavorite(key, frame);
    }

    /**
     * Suspending: the home location, the last GPS location when GPS is followed, otherwise the
     * first saved location; null without one.
     */
    public final Object loadLatest(Continuation<? super Location2> completion) {
        LoadLatestContinuation frame;
        if (completion instanceof LoadLatestContinuation
                && (((LoadLatestContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (LoadLatestContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new LoadLatestContinuation(this, completion);
        }
        Object r;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(frame.result);
                frame.savedFetcher = this;
                if (isGpsEnabled()) {
                    frame.label = 1;
                    return loadCurrent(frame);
                }
                frame.label = 2;
                r = loadSaved(frame);
                if (r == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return r;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(frame.result);
                return frame.result;
            case 2:
                ResultKt.throwOnFailure(frame.result);
                r = frame.result;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        List saved = (List) r;
        return saved == null || saved.isEmpty() ? null : saved.get(0);
    }

    /** Suspending: saves the location and appends it to the favorites. */
    public final Object storeLocation(Location2 location, Continuation<? super Unit> completion) {
        if (completion instanceof StoreLocationContinuation && ((StoreLocationContinuation) completion).label == RESUMED) {
            StoreLocationContinuation frame = (StoreLocationContinuation) completion;
            frame.label = 1;
            ResultKt.throwOnFailure(frame.result);
            return Unit.INSTANCE;
        }
        StoreLocationContinuation frame = new StoreLocationContinuation(this, completion);
        frame.savedFetcher = this;
        frame.savedLocation = location;
        frame.label = 1;
        return chartContainer().addLocation(location, frame);
    }

    /** Suspending: replaces the location saved under oldKey, keeping its place in the favorites. */
    public final Object storeLocationWithKey(Location2 location, String oldKey, Continuation<? super Unit> completion) {
        if (completion instanceof StoreLocationWithKeyContinuation
                && ((StoreLocationWithKeyContinuation) completion).label == RESUMED) {
            StoreLocationWithKeyContinuation frame = (StoreLocationWithKeyContinuation) completion;
            frame.label = 1;
            ResultKt.throwOnFailure(frame.result);
            return Unit.INSTANCE;
        }
        StoreLocationWithKeyContinuation frame = new StoreLocationWithKeyContinuation(this, completion);
        frame.savedFetcher = this;
        frame.savedLocation = location;
        frame.savedKey = oldKey;
        frame.label = 1;
        return chartContainer().replaceLocation(location, oldKey, frame);
    }

    /** Suspending: deletes the saved location and its favorites entry. */
    public final Object removeByKey(String key, Continuation<? super Unit> completion) {
        if (completion instanceof RemoveByKeyContinuation && ((RemoveByKeyContinuation) completion).label == RESUMED) {
            RemoveByKeyContinuation frame = (RemoveByKeyContinuation) completion;
            frame.label = 1;
            ResultKt.throwOnFailure(frame.result);
            return Unit.INSTANCE;
        }
        RemoveByKeyContinuation frame = new RemoveByKeyContinuation(this, completion);
        frame.savedFetcher = this;
        frame.savedKey = key;
        frame.label = 1;
        return chartContainer().removeLocation(key, frame);
    }

    /** Suspending: writes the changed fields of a saved location. */
    public final Object updateSingle(Location2 location, Continuation<? super Unit> completion) {
        if (completion instanceof UpdateSingleContinuation && ((UpdateSingleContinuation) completion).label == RESUMED) {
            UpdateSingleContinuation frame = (UpdateSingleContinuation) completion;
            frame.label = 1;
            ResultKt.throwOnFailure(frame.result);
            return Unit.INSTANCE;
        }
        UpdateSingleContinuation frame = new UpdateSingleContinuation(this, completion);
        frame.savedFetcher = this;
        frame.label = 1;
        return chartContainer().updateLocation(location, frame);
    }

    /** Suspending: moves the saved location with this key to the given favorites position. */
    public final Object updatePair(String key, Integer position, Continuation<? super Unit> completion) {
        if (completion instanceof UpdatePairContinuation && ((UpdatePairContinuation) completion).label == RESUMED) {
            UpdatePairContinuation frame = (UpdatePairContinuation) completion;
            frame.label = 1;
            ResultKt.throwOnFailure(frame.result);
            return Unit.INSTANCE;
        }
        UpdatePairContinuation frame = new UpdatePairContinuation(this, completion);
        frame.savedFetcher = this;
        frame.label = 1;
        return chartContainer().updatePosition(key, position, frame);
    }

    /** Suspending: replaces all saved locations and favorites entries with the given ones. */
    public final Object updateCollection(Collection<Location2> locations, Collection<WeatherModel> favorites,
            Continuation<? super Unit> completion) {
        if (completion instanceof UpdateCollectionContinuation
                && ((UpdateCollectionContinuation) completion).label == RESUMED) {
            UpdateCollectionContinuation frame = (UpdateCollectionContinuation) completion;
            frame.label = 1;
            ResultKt.throwOnFailure(frame.result);
            return Unit.INSTANCE;
        }
        UpdateCollectionContinuation frame = new UpdateCollectionContinuation(this, completion);
        frame.savedFetcher = this;
        frame.savedCollection = favorites;
        frame.label = 1;
        return chartContainer().replaceAll(locations, favorites, frame);
    }

    /** Suspending: deletes every saved location and favorites entry. */
    public static Object clearAll(LocationFetcher fetcher, Continuation<? super Unit> completion) {
        if (completion instanceof ClearAllContinuation && ((ClearAllContinuation) completion).label == RESUMED) {
            ClearAllContinuation frame = (ClearAllContinuation) completion;
            frame.label = 1;
            ResultKt.throwOnFailure(frame.result);
            return Unit.INSTANCE;
        }
        ClearAllContinuation frame = new ClearAllContinuation(fetcher, completion);
        frame.label = 1;
        return fetcher.chartContainer().clearAll(frame);
    }

    /** Suspending: numbers the favorites 0, 1, 2 ... in their present order. */
    public static Object syncAll(LocationFetcher fetcher, Continuation<? super Unit> completion) {
        if (completion instanceof SyncAllContinuation && ((SyncAllContinuation) completion).label == RESUMED) {
            SyncAllContinuation frame = (SyncAllContinuation) completion;
            frame.label = 1;
            ResultKt.throwOnFailure(frame.result);
            return Unit.INSTANCE;
        }
        SyncAllContinuation frame = new SyncAllContinuation(fetcher, completion);
        frame.savedFetcher = fetcher;
        frame.label = 1;
        return fetcher.chartContainer().renumberFavorites(frame);
    }

    /** Suspending: reads the last GPS location from the preferences again and gives it. */
    public final Object refreshStored(Continuation<? super Location2> completion) {
        if (completion instanceof RefreshStoredContinuation && ((RefreshStoredContinuation) completion).label == RESUMED) {
            RefreshStoredContinuation frame = (RefreshStoredContinuation) completion;
            frame.label = 1;
            ResultKt.throwOnFailure(frame.result);
            return lastGpsLocation;
        }
        RefreshStoredContinuation frame = new RefreshStoredContinuation(this, completion);
        frame.savedFetcher = this;
        frame.label = 1;
        lastGpsLocation = null;
        Object r = readStored(frame);
        return r == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? r : lastGpsLocation;
    }

    /** Suspending: the stored weather of the location with this key (all tables), or null. */
    public final Object fetchByKey(String key, Continuation<? super WeatherData> completion) {
        if (completion instanceof FetchByKeyContinuation && ((FetchByKeyContinuation) completion).label == RESUMED) {
            FetchByKeyContinuation frame = (FetchByKeyContinuation) completion;
            frame.label = 1;
            ResultKt.throwOnFailure(frame.result);
            return frame.result;
        }
        FetchByKeyContinuation frame = new FetchByKeyContinuation(this, completion);
        frame.savedFetcher = this;
        frame.savedKey = key;
        frame.label = 1;
        return weatherDao().getWeather(key, frame);
    }

    /** Suspending: the stored weather alerts of the location with this key, or null. */
    public final Object searchByKey(String key, Continuation<? super Collection<WeatherAlert>> completion) {
        Object r;
        if (completion instanceof SearchByKeyContinuation && ((SearchByKeyContinuation) completion).label == RESUMED) {
            SearchByKeyContinuation frame = (SearchByKeyContinuation) completion;
            frame.label = 1;
            ResultKt.throwOnFailure(frame.result);
            r = frame.result;
        } else {
            SearchByKeyContinuation frame = new SearchByKeyContinuation(this, completion);
            frame.savedFetcher = this;
            frame.savedKey = key;
            frame.label = 1;
            r = weatherDao().getWeatherAlerts(key, frame);
            if (r == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return r;
            }
        }
        return r == null ? null : ((AlertsRow) r).alerts;
    }

    /** Suspending: the stored forecasts row of the location with this key, or null. */
    public final Object refreshByKey(String key, Continuation<? super ForecastRow> completion) {
        if (completion instanceof RefreshByKeyContinuation && ((RefreshByKeyContinuation) completion).label == RESUMED) {
            RefreshByKeyContinuation frame = (RefreshByKeyContinuation) completion;
            frame.label = 1;
            ResultKt.throwOnFailure(frame.result);
            return frame.result;
        }
        RefreshByKeyContinuation frame = new RefreshByKeyContinuation(this, completion);
        frame.savedFetcher = this;
        frame.savedKey = key;
        frame.label = 1;
        return weatherDao().getForecast(key, frame);
    }

    /** Suspending: the stored hourly forecasts of the location from time on. */
    public final Object fetchAtTime(String key, ZonedDateTime time, Continuation<? super List<HourlyForecast>> completion) {
        if (completion instanceof FetchAtTimeContinuation && ((FetchAtTimeContinuation) completion).label == RESUMED) {
            FetchAtTimeContinuation frame = (FetchAtTimeContinuation) completion;
            frame.label = 1;
            ResultKt.throwOnFailure(frame.result);
            return frame.result;
        }
        FetchAtTimeContinuation frame = new FetchAtTimeContinuation(this, completion);
        frame.savedFetcher = this;
        frame.savedKey = key;
        frame.savedTime = time;
        frame.label = 1;
        return weatherDao().getHourlyForecasts(key, time, frame);
    }

    /** Suspending: at most count stored hourly forecasts of the location from time on. */
    public final Object fetchRangeAtTime(String key, int count, ZonedDateTime time,
            Continuation<? super List<HourlyForecast>> completion) {
        if (completion instanceof FetchRangeAtTimeContinuation
                && ((FetchRangeAtTimeContinuation) completion).label == RESUMED) {
            FetchRangeAtTimeContinuation frame = (FetchRangeAtTimeContinuation) completion;
            frame.label = 1;
            ResultKt.throwOnFailure(frame.result);
            return frame.result;
        }
        FetchRangeAtTimeContinuation frame = new FetchRangeAtTimeContinuation(this, completion);
        frame.savedFetcher = this;
        frame.savedKey = key;
        frame.savedCount = count;
        frame.savedTime = time;
        frame.label = 1;
        return weatherDao().getHourlyForecasts(key, count, time, frame);
    }

    public final Object getHourlyForecasts(String key, int count, ZonedDateTime time,
            Continuation<? super List<HourlyForecast>> completion) {
        return fetchRangeAtTime(key, count, time, completion);
    }

    /** Suspending: stores the weather of weather.query, replacing what was stored for it. */
    public final Object refreshSingle(WeatherData weather, Continuation<? super Unit> completion) {
        if (completion instanceof RefreshSingleContinuation && ((RefreshSingleContinuation) completion).label == RESUMED) {
            RefreshSingleContinuation frame = (RefreshSingleContinuation) completion;
            frame.label = 1;
            ResultKt.throwOnFailure(frame.result);
            return Unit.INSTANCE;
        }
        RefreshSingleContinuation frame = new RefreshSingleContinuation(this, completion);
        frame.savedFetcher = this;
        frame.label = 1;
        return weatherDao().saveWeather(weather, frame);
    }

    /** Suspending: deletes all stored weather, so every location is fetched anew. */
    public static Object refreshAll(LocationFetcher fetcher, Continuation<? super Unit> completion) {
        if (completion instanceof RefreshAllContinuation && ((RefreshAllContinuation) completion).label == RESUMED) {
            RefreshAllContinuation frame = (RefreshAllContinuation) completion;
            frame.label = 1;
            ResultKt.throwOnFailure(frame.result);
            return Unit.INSTANCE;
        }
        RefreshAllContinuation frame = new RefreshAllContinuation(fetcher, completion);
        frame.savedFetcher = fetcher;
        frame.label = 1;
        return fetcher.weatherDao().clearWeather(frame);
    }

    /** Suspending: deletes the stored weather of every location that is no longer saved. */
    public final Object processAll(Continuation<? super Unit> completion) {
        ProcessAllContinuation frame;
        if (completion instanceof ProcessAllContinuation
                && (((ProcessAllContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (ProcessAllContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ProcessAllContinuation(this, completion);
        }
        Object r;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(frame.result);
                frame.savedFetcher = this;
                frame.label = 1;
                r = collectAll(this, frame);
                if (r == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return r;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(frame.result);
                r = frame.result;
                break;
            case 2:
                ResultKt.throwOnFailure(frame.result);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        List keys = new ArrayList();
        for (Iterator it = ((List) r).iterator(); it.hasNext(); ) {
            keys.add(((Location2) it.next()).query);
        }
        frame.savedList = keys;
        frame.label = 2;
        r = frame.savedFetcher.weatherDao().deleteWeatherExcept(keys, frame);
        return r == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? r : Unit.INSTANCE;
    }

    /** Suspending: the stored weather of the home location, or null. */
    public final Object loadWeatherDetail(Continuation<? super WeatherData> completion) {
        LoadWeatherDetailContinuation frame;
        if (completion instanceof LoadWeatherDetailContinuation
                && (((LoadWeatherDetailContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (LoadWeatherDetailContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new LoadWeatherDetailContinuation(this, completion);
        }
        Object r;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(frame.result);
                frame.label = 1;
                r = loadLatest(frame);
                if (r == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return r;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(frame.result);
                r = frame.result;
                break;
            case 2:
                ResultKt.throwOnFailure(frame.result);
                return frame.result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        if (r == null) {
            return null;
        }
        frame.savedValue = r;
        frame.label = 2;
        return weatherDao().getWeather(((Location2) r).query, frame);
    }

    public static final class Companion {
        private Companion() {
        }
    }

    // ---- background updates (workers, updater service, notifications, watch sync) ----

    public static final String KEY_REFRESHINTERVAL = "key_refreshinterval";
    public static final String KEY_UPDATETIME = "key_updatetime";
    public static final String KEY_WEATHERLOADED = "key_weatherloaded";
    public static final String KEY_FOREGROUNDSERVICE = "key_foregroundservice";

    /** Minutes between background weather refreshes (key_refreshinterval, a string; default 60). */
    public final int getRefreshInterval() {
        try {
            return Integer.parseInt(preferences.getString(KEY_REFRESHINTERVAL, "60"));
        } catch (NumberFormatException e) {
            return 60;
        }
    }

    /** The time (UTC) of the last stored weather update, or null before the first. */
    public final java.time.LocalDateTime getUpdateTime() {
        String value = preferences.getString(KEY_UPDATETIME, null);
        return value == null ? null : java.time.LocalDateTime.parse(value);
    }

    public final void setUpdateTime(java.time.LocalDateTime time) {
        preferences.edit().putString(KEY_UPDATETIME, time.toString()).apply();
    }

    /** True once weather has been fetched and stored (what the watch is told). */
    public final boolean isWeatherLoaded() {
        return preferences.getBoolean(KEY_WEATHERLOADED, false);
    }

    public final void setWeatherLoaded(boolean loaded) {
        preferences.edit().putBoolean(KEY_WEATHERLOADED, loaded).apply();
    }

    /** The update-service switch: true runs the background work in UpdaterTimerService with alarms. */
    public final boolean useForegroundService() {
        return preferences.getBoolean(KEY_FOREGROUNDSERVICE, false);
    }

    /** Hours of the past that the hourly chart shows (half of them); no screen sets it. */
    public final int pastHours() {
        return preferences.getInt("key_pasthours", 0);
    }

    /** The hours of the past the hourly forecasts start with (half of them are shown). */
    public final int hoursBack() {
        return pastHours();
    }
}
