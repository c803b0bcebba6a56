/*
 * Implements the weather provider interface by forwarding each call to a BaseWeatherProvider. The
 * delegate is chosen from the stored weather-provider setting when the object is constructed, and
 * initProvider can be called again to replace it after that setting changes. Forwarding methods
 * check the delegate first, so a null delegate fails with an exception instead of returning a
 * value.
 */
package app.weather2;

import com.torraria.shared_resources.weatherdata.model.WeatherData;

import kotlin.jvm.internal.Intrinsics;

public final class DelegatingWeatherProvider implements api.WeatherProvider {
    public BaseWeatherProvider delegate;

    public DelegatingWeatherProvider() {
        initProvider();
    }

    /**
     * Obtains the shared geocoder before asking ProviderFactory for the provider matching the
     * name.
     */
    public static BaseWeatherProvider providerFor(String name) {
        geocoding.GeocoderHolder.getInstance().getGeocoder();

        return ProviderFactory.createProvider(name);
    }

    public final void initProvider() {
        // The setting is read on every call, so calling this again after the user switches sources
        // picks up the new choice.
        this.delegate = providerFor(prefs.AppPreferences.environment().getSettings().getWeatherProvider());
    }

    public final app.geocode.LocationProvider getProviderData() {
        Intrinsics.checkNotNull(this.delegate);

        BaseWeatherProvider current = this.delegate;

        return current.getLocationProvider();
    }

    /**
     * Never returns false: a null delegate makes checkNotNull throw, and otherwise the result is
     * true.
     */
    public final boolean isReady() {
        Intrinsics.checkNotNull(this.delegate);

        return true;
    }

    @Override
    public String getIconForCondition(String weatherCode, boolean isDay) {
        BaseWeatherProvider current = this.delegate;

        Intrinsics.checkNotNull(current);

        return current.getIconForCondition(weatherCode, isDay);
    }

    @Override
    public boolean isIconSupported(WeatherData weather) {
        // Rejects a null weather argument with an exception before the delegate is touched.
        Intrinsics.checkNotNullParameter(weather, "weather");

        BaseWeatherProvider current = this.delegate;

        Intrinsics.checkNotNull(current);

        return current.isIconSupported(weather);
    }

    @Override
    public boolean isLocationSupported(location.LocationResult location) {
        Intrinsics.checkNotNullParameter(location, "location");

        BaseWeatherProvider current = this.delegate;

        Intrinsics.checkNotNull(current);

        return current.isLocationSupported(location);
    }

    @Override
    public int getPriority() {
        BaseWeatherProvider current = this.delegate;

        Intrinsics.checkNotNull(current);

        return current.getPriority();
    }

    @Override
    public boolean supportsHourly() {
        BaseWeatherProvider current = this.delegate;

        Intrinsics.checkNotNull(current);

        return current.supportsHourly();
    }

    @Override
    public String getWeatherDescription(String weatherCode) {
        BaseWeatherProvider current = this.delegate;

        Intrinsics.checkNotNull(current);

        return current.getWeatherDescription(weatherCode);
    }

    @Override
    public boolean needsLocationUpdate() {
        BaseWeatherProvider current = this.delegate;

        Intrinsics.checkNotNull(current);

        return current.needsLocationUpdate();
    }

    @Override
    public String formatWeatherLocation(WeatherData weather) {
        BaseWeatherProvider current = this.delegate;

        Intrinsics.checkNotNull(current);

        return current.formatWeatherLocation(weather);
    }

    @Override
    public String getAttribution() {
        BaseWeatherProvider current = this.delegate;

        Intrinsics.checkNotNull(current);

        return current.getAttribution();
    }

    @Override
    public boolean isAvailable() {
        BaseWeatherProvider current = this.delegate;

        Intrinsics.checkNotNull(current);

        return current.isAvailable();
    }

    // Always throws a NullPointerException.
    @Override
    public alerts.AlertType getAlertType() {
        throw null;
    }

    @Override
    public String getLanguageCode(String language, String country) {
        BaseWeatherProvider current = this.delegate;

        Intrinsics.checkNotNull(current);

        return current.getLanguageCode(language, country);
    }

    @Override
    public String getWeatherIcon(String iconName) {
        BaseWeatherProvider current = this.delegate;

        Intrinsics.checkNotNull(current);

        return current.getWeatherIcon(iconName);
    }

    @Override
    public String getLocationQuery(location.Location2 location) {
        Intrinsics.checkNotNullParameter(location, "location");

        BaseWeatherProvider current = this.delegate;

        Intrinsics.checkNotNull(current);

        return current.getLocationQuery(location);
    }

    /**
     * A suspending call. The delegate's return value, which may be the coroutine-suspended marker
     * instead of a result, is passed back unchanged so that suspension reaches the caller.
     */
    @Override
    public Object searchLocations(String str, kotlin.coroutines.Continuation continuation) {
        BaseWeatherProvider current = this.delegate;

        Intrinsics.checkNotNull(current);

        return current.searchLocations(str, continuation);
    }

    /**
     * Like searchLocations, this hands the continuation straight to the delegate, which resumes it
     * when loading finishes.
     */
    @Override
    public Object loadSavedLocations(location.Location2 location, kotlin.coroutines.Continuation continuation) {
        BaseWeatherProvider current = this.delegate;

        Intrinsics.checkNotNull(current);

        return current.loadSavedLocations(location, continuation);
    }

    @Override
    public String getProviderName() {
        BaseWeatherProvider current = this.delegate;

        Intrinsics.checkNotNull(current);

        return current.getProviderName();
    }

    /**
     * Validity is judged entirely by the current delegate, so the same location can pass or fail
     * depending on the selected source.
     */
    @Override
    public boolean isLocationValid(location.Location2 location) {
        Intrinsics.checkNotNullParameter(location, "location");

        BaseWeatherProvider current = this.delegate;

        Intrinsics.checkNotNull(current);

        return current.isLocationValid(location);
    }
}
