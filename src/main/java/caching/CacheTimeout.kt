package caching

/** The request cache helper [cache.CacheTimeout] under the name this package's callers use. */
typealias CacheTimeout = cache.CacheTimeout
