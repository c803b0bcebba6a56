/*
 * Adapts AccuWeather to the BaseWeatherProvider contract. Suspend-style overrides hand their work
 * to coroutine objects (ApiKeyChecker, CurrentConditionsCoroutine) on the IO dispatcher. The two
 * key lookups instead block the calling thread with runBlocking until a LocationKeyFetcher or
 * WeatherRefresher yields a ResolvedLocation, and then return its key. getIcon maps numeric codes,
 * passed as text, to icon strings; codes it does not know are reported and replaced by a fallback.
 * The remaining overrides return fixed capability flags and constants.
 */
package app.weather.accuweather;

import alerts.AlertType;

import com.torraria.shared_resources.weatherdata.model.WeatherData;

import location.Location2;
import geo.ResolvedLocation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import location.AccuWeatherLocationProvider;

import util.ProviderExtensions;

import app.weather2.BaseWeatherProvider;
import app.weather2.WeatherFetchContinuation;

public final class AccuWeatherProvider extends BaseWeatherProvider {
    /**
     * Installs an AccuWeatherLocationProvider in the locationProvider field inherited from
     * BaseWeatherProvider; the constructor sets up nothing else.
     */
    public AccuWeatherProvider() {
        this.locationProvider = new AccuWeatherLocationProvider();
    }

    @Override // app.weather2.BaseWeatherProvider
    public Object lookupLocation(String query, Continuation<? super Unit> continuation) {
        // Runs an ApiKeyChecker built from the query on the IO dispatcher. withContext suspends
        // the caller, so a Java caller gets back either the finished result or the coroutine
        // suspension marker.
        return BuildersKt.withContext(Dispatchers.getIO(), new ApiKeyChecker(query, this, null), continuation);
    }

    @Override // app.weather2.BaseWeatherProvider
    public String getLocationKey(Location2 location) {
        // runBlocking holds the calling thread until the LocationKeyFetcher coroutine completes
        // and hands back its ResolvedLocation.
        LocationKeyFetcher fetcher = new LocationKeyFetcher(this, location, null);
        ResolvedLocation result;
        try {
            result = (ResolvedLocation) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, fetcher);
        } catch (InterruptedException e) {
            // runBlocking declares InterruptedException; it is rethrown unchecked because this
            // method declares no checked exceptions.
            throw new RuntimeException(e);
        }
        // Both checks throw NullPointerException, so a fetch that yields no location, or a
        // location without a key, fails here rather than returning null.
        Intrinsics.checkNotNull(result);
        String key = result.key;
        Intrinsics.checkNotNull(key);
        return key;
    }

    @Override // app.weather2.BaseWeatherProvider
    public String getDataKey(WeatherData weatherData) {
        ResolvedLocation result;
        try {
            // Same blocking pattern as getLocationKey, but the ResolvedLocation comes from a
            // WeatherRefresher built from existing weather data rather than from a location.
            result = (ResolvedLocation) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new WeatherRefresher(this, weatherData, null));
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        Intrinsics.checkNotNull(result);
        String key = result.key;
        Intrinsics.checkNotNull(key);
        return key;
    }

    @Override // app.weather2.BaseWeatherProvider
    public Object updateWeatherData(Location2 location, WeatherData weatherData, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    @Override // app.weather2.BaseWeatherProvider
    public boolean supportsCurrentConditions() {
        return true;
    }

    @Override // app.weather2.BaseWeatherProvider
    public boolean supportsAirQuality() {
        return true;
    }

    @Override // app.weather2.BaseWeatherProvider
    public AlertType getAlertType() {
        return AlertType.APIKEY;
    }

    @Override // app.weather2.BaseWeatherProvider
    public Object fetchWeather(Location2 location, Continuation weatherFetchContinuation) {
        // The current-conditions work runs in a CurrentConditionsCoroutine on the IO dispatcher;
        // the continuation passed in receives its result when withContext resumes.
        return BuildersKt.withContext(Dispatchers.getIO(), new CurrentConditionsCoroutine(this, location, null), weatherFetchContinuation);
    }

    @Override // app.weather2.BaseWeatherProvider
    public String getIcon(String skyview, boolean night) {
        // Fallback icon, returned whenever no mapping applies: a null skyview, text that is not an
        // integer such as "abc", or a code without a case.
        String icon = "\uf07b";
        if (skyview != null) {
            // toIntOrNull yields null instead of throwing, so non-numeric text skips the switch
            // and is never reported.
            Integer code = StringsKt.toIntOrNull(skyview);
            if (code != null) {
                // Starting value for the switch. Codes 19 and 22 keep it, because they have a case
                // but no assignment of their own.
                String mapped = "\uf01b";
                switch (code) {
                    case 1:
                        mapped = "\uf00d";
                        break;
                    case 2:
                    case 3:
                    case 4:
                        mapped = "\uf00c-pc";
                        break;
                    case 5:
                        mapped = "\uf0b6";
                        break;
                    case 6:
                        mapped = "\uf002";
                        break;
                    case 7:
                        mapped = "\uf013";
                        break;
                    case 8:
                        mapped = "\uf00c-neutral";
                        break;
                    case 11:
                        mapped = "\uf014";
                        break;
                    case 12:
                        mapped = "\uf01a";
                        break;
                    case 13:
                    case 14:
                        mapped = "\uf009";
                        break;
                    case 15:
                        mapped = "\uf01e";
                        break;
                    case 16:
                    case 17:
                        mapped = "\uf010";
                        break;
                    case 18:
                        mapped = "\uf019";
                        break;
                    case 19:
                    case 22:
                        break;
                    case 20:
                    case 21:
                    case 23:
                        mapped = "\uf00a";
                        break;
                    case 24:
                    case 31:
                        mapped = "\uf076";
                        break;
                    case 25:
                        mapped = "\uf0b5";
                        break;
                    case 26:
                    case 29:
                        mapped = "\uf017";
                        break;
                    case 30:
                        // Code 30 is the only one that depends on night. With night true it gets
                        // the "-nt" variant, otherwise the plain one; the one-argument getIcon
                        // always passes false.
                        mapped = night ? "\uf072-nt" : "\uf072";
                        break;
                    case 32:
                        mapped = "\uf021";
                        break;
                    case 33:
                        mapped = "\uf02e";
                        break;
                    case 34:
                    case 35:
                    case 36:
                        mapped = "\uf081";
                        break;
                    case 37:
                        mapped = "\uf0b6-nt";
                        break;
                    case 38:
                        mapped = "\uf086";
                        break;
                    case 39:
                    case 40:
                        mapped = "\uf029";
                        break;
                    case 41:
                    case 42:
                        mapped = "\uf02d";
                        break;
                    case 43:
                    case 44:
                        mapped = "\uf02a";
                        break;
                    default:
                        // An empty mapping marks the code as unknown. Any code not listed lands
                        // here.
                        mapped = "";
                        break;
                }
                // Worked example: "9" has no case, so mapped becomes empty, the code is reported
                // through ProviderExtensions and the fallback from the start of the method is
                // returned. For "1", mapped is not blank and replaces the fallback.
                if (StringsKt.isBlank(mapped)) {
                    ProviderExtensions.reportUnknownIcon(this, skyview);
                } else {
                    icon = mapped;
                }
            }
        }
        return icon;
    }

    @Override // app.weather2.BaseWeatherProvider
    public String getIcon(String skyview) {
        return getIcon(skyview, false);
    }

    @Override // app.weather2.BaseWeatherProvider
    public String getName() {
        return "accuweather";
    }

    @Override // app.weather2.BaseWeatherProvider
    public String getApiUrl() {
        return null;
    }

    @Override // app.weather2.BaseWeatherProvider
    public String getLanguageCode(String lang, String country) {
        // Only the country argument is used; lang is ignored.
        return country;
    }

    @Override // app.weather2.BaseWeatherProvider
    public long getTimeoutMillis() {
        // 43,200,000 ms is 12 hours.
        return 43200000;
    }

    /**
     * Asks AccuWeather whether the key is valid (ApiKeyChecker): true for a known key, false for a
     * rejected one; a network failure is thrown.
     */
    @Override // app.weather2.BaseWeatherProvider
    public Object validateKey(String apiKey, Continuation<? super Boolean> continuation) {
        return new ApiKeyChecker(apiKey, this).check(continuation);
    }
}
