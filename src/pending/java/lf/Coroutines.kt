package lf

/** The response helpers [streams.Coroutines] under the name this package's callers use. */
typealias Coroutines = streams.Coroutines
