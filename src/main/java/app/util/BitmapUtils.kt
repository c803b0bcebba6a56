package app.util

/** The widget bitmap helpers under the name this package's callers use. */
typealias BitmapUtils = app.graphics.BitmapUtils
