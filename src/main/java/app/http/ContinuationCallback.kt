package app.http

/** The same callback as [networking.OkHttpCallback], under the name this package's callers use. */
typealias ContinuationCallback = networking.OkHttpCallback
