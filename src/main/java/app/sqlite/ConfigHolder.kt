package app.sqlite

/** [app.keys.ApiKeyStoreHolder] (remote provider configuration) under the name this package's callers use. */
typealias ConfigHolder = app.keys.ApiKeyStoreHolder
