package app.config

/** [app.keys.ApiKeyStoreHolder] (remote provider configuration) under the name this package's callers use. */
typealias ApiKeys = app.keys.ApiKeyStoreHolder
