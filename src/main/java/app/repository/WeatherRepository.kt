package app.repository

/** [app.keys.ApiKeyStore] (remote provider configuration) under the name this package's callers use. */
typealias WeatherRepository = app.keys.ApiKeyStore
