package app.config

/** [app.keys.ApiKeyStore] (remote provider configuration) under the name this package's callers use. */
typealias ApiKeyStore = app.keys.ApiKeyStore
