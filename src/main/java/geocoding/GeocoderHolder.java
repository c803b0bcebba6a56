package geocoding;

import java.util.Objects;

import app.geocode.LocationProvider;
import app.location.LocIqLocationProvider;
import app.session.LocationFetcher;
import app.weather2.DelegatingWeatherProvider;
import prefs.AppPreferences;
import weatherprovider.WeatherProviderService;

/**
 * The app-wide holder of the weather and location services: the settings store, the weather
 * providers by id, the weather provider the settings name (and its location provider), the
 * location providers by id, and the time zone and place name lookup.
 */
public final class GeocoderHolder {
    private static volatile GeocoderHolder instance;

    private final LocationProviderFactory geocoder = new LocationProviderFactory();
    private final WeatherProviderService providers = new WeatherProviderService();
    private PlaceLookup placeLookup;
    private DelegatingWeatherProvider weatherProvider;
    /** The weather provider setting the current weatherProvider was made for. */
    private String weatherProviderId;

    private GeocoderHolder() {
    }

    public static GeocoderHolder getInstance() {
        GeocoderHolder holder = instance;
        if (holder == null) {
            synchronized (GeocoderHolder.class) {
                holder = instance;
                if (holder == null) {
                    holder = new GeocoderHolder();
                    instance = holder;
                }
            }
        }
        return holder;
    }

    public static GeocoderHolder instance() {
        return getInstance();
    }

    public static GeocoderHolder get() {
        return getInstance();
    }

    /** The settings store. */
    public LocationFetcher getSettings() {
        return AppPreferences.getInstance();
    }

    public LocationFetcher settings() {
        return getSettings();
    }

    /**
     * The weather provider the settings name (key_api). After the setting changes, the next call
     * switches it to the newly named provider.
     */
    public synchronized DelegatingWeatherProvider getWeatherProvider() {
        String providerId = getSettings().getWeatherProvider();
        if (weatherProvider == null) {
            weatherProvider = new DelegatingWeatherProvider();
        } else if (!Objects.equals(providerId, weatherProviderId)) {
            weatherProvider.initProvider();
        }
        weatherProviderId = providerId;
        return weatherProvider;
    }

    public DelegatingWeatherProvider getProvider() {
        return getWeatherProvider();
    }

    public DelegatingWeatherProvider provider() {
        return getWeatherProvider();
    }

    /**
     * The location provider of the weather provider the settings name; LocationIQ (which asks the
     * platform geocoder first) when that provider has none.
     */
    public LocationProvider getLocationProvider() {
        try {
            LocationProvider provider = getWeatherProvider().getProviderData();
            if (provider != null) {
                return provider;
            }
        } catch (RuntimeException e) {
            // no location provider set up: the fallback below
        }
        return new LocIqLocationProvider();
    }

    /** The location providers by id. */
    public LocationProviderFactory getGeocoder() {
        return geocoder;
    }

    public LocationProviderFactory geocoder() {
        return geocoder;
    }

    public LocationProviderFactory weatherApiFactory() {
        return geocoder;
    }

    /** The weather providers by id. */
    public WeatherProviderService providers() {
        return providers;
    }

    public WeatherProviderService getProviderRegistry() {
        return providers;
    }

    public WeatherProviderService getWeatherProviders() {
        return providers;
    }

    /** The time zone and place name lookup. */
    public synchronized PlaceLookup getPlaceLookup() {
        if (placeLookup == null) {
            placeLookup = new PlaceLookup(AppPreferences.environment().getContext().getApplicationContext());
        }
        return placeLookup;
    }

    public PlaceLookup placeLookup() {
        return getPlaceLookup();
    }
}
