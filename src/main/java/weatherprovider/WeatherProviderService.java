package weatherprovider;

import api.WeatherProvider;

import app.weather2.ProviderFactory;

/**
 * The weather providers by id: each call gives a new provider for the id (as
 * app.weather2.ProviderFactory makes it; an unknown id gives the WeatherAPI provider).
 */
public final class WeatherProviderService {
    public WeatherProvider providerFor(String providerId) {
        return ProviderFactory.createProvider(providerId);
    }

    public WeatherProvider getProvider(String providerId) {
        return providerFor(providerId);
    }
}
