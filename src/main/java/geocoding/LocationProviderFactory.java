package geocoding;

import java.util.Locale;

import app.geocode.LocationProvider;
import app.location.LocIqLocationProvider;
import app.weather.location.WeatherApiLocationProvider;
import location.AccuWeatherLocationProvider;
import location.AndroidLocationProvider;
import location.GooglePlacesProvider;

/**
 * Makes the location provider for an id, as the remote configuration names the location provider
 * of each weather provider. The id is matched without regard to case; an unknown or missing id is
 * refused with IllegalArgumentException (the weather providers then use their fallback).
 */
public final class LocationProviderFactory {
    public LocationProvider create(String providerId) {
        if (providerId != null) {
            switch (providerId.toLowerCase(Locale.ROOT)) {
                case "google":
                    return new GooglePlacesProvider();
                case "android":
                    return new AndroidLocationProvider();
                case "lociq":
                case "locationiq":
                    return new LocIqLocationProvider();
                case "weatherapi":
                    return new WeatherApiLocationProvider();
                case "accuweather":
                    return new AccuWeatherLocationProvider();
                default:
                    break;
            }
        }
        throw new IllegalArgumentException("Unknown location provider: " + providerId);
    }

    public LocationProvider provider(String providerId) {
        return create(providerId);
    }
}
