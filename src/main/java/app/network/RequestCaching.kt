package app.network

/** The request cache helper [cache.CacheTimeout] under the name this package's callers use. */
typealias RequestCaching = cache.CacheTimeout
