/*
 * Maps a stored weather-source name to a new provider instance, and each call builds a fresh
 * object.
 */
package app.weather2;

public final class ProviderFactory {
    // Unknown or missing names fall back to the WeatherAPI provider.
    public static BaseWeatherProvider createProvider(String providerName) {
        if (providerName != null) {
            // Matching is exact and case-sensitive. "Here" yields HereProvider, but "here" matches
            // no case and falls through to the WeatherAPI default.
            switch (providerName) {
                case "weatherapi":
                    return new weatherapi.WeatherApiProvider();
                case "openweather":
                    // The OneCall setting is read each time, so the choice between the two
                    // OpenWeather implementations follows the current preference.
                    if (prefs.AppPreferences.environment().getSettings().useOneCall()) {
                        return new app.weather.provider.OpenWeatherProvider();
                    }

                    return new app.openweather.OpenWeatherProvider();
                case "wunlocked":
                    return new app.weather3.AccuWeatherProvider();
                case "Here":
                    return new here.HereProvider();
                case "NWS":
                    return new nws.NwsProvider();
                case "Metno":
                    return new metno.MetnoProvider();
                case "accuweather":
                    return new app.weather.accuweather.AccuWeatherProvider();
                case "apple":
                    return new apple.AppleProvider();
                case "meteofrance":
                    return new meteofrance.WeatherProvider();
                case "dramevex":
                    return new app.dramevex.DramevexProvider();
                case "weatherbitio":
                    return new weatherbit.WeatherbitProvider();
                case "tomorrowio":
                    return new forecast.TomorrowIoProvider();
            }
        }
        return new weatherapi.WeatherApiProvider();
    }
}
