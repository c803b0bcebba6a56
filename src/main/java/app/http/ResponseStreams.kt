package app.http

/** The response helpers [streams.Coroutines] under the name this package's callers use. */
typealias ResponseStreams = streams.Coroutines
