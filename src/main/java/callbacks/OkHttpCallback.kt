package callbacks

/** The same callback as [networking.OkHttpCallback], under the name this package's callers use. */
typealias OkHttpCallback = networking.OkHttpCallback
