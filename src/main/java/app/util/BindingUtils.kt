package app.util

/** The widget colour helpers under the name this package's callers use. */
typealias BindingUtils = app.ui.BindingUtils
