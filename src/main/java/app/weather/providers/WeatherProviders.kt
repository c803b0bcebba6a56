package app.weather.providers

/** The weather-service registry [app.providers.WeatherProviders] under the name this package's callers use. */
typealias WeatherProviders = app.providers.WeatherProviders
