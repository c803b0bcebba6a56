package app.callback

/** The OkHttp callback that resumes a coroutine, as this package's callers name it. */
typealias OkHttpCallback = networking.OkHttpCallback
