package app.repository

/** [app.keys.ApiKeyStoreHolder] (remote provider configuration) under the name this package's callers use. */
typealias RepositoryHolder = app.keys.ApiKeyStoreHolder
