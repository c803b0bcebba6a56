package logs

import app.util.ColorMathUtils

/** A tagged logger of one screen; the messages go to the app's log (ColorMathUtils). */
class Logger(val tag: String) {
    fun log(priority: Int, throwable: Throwable?) = ColorMathUtils.log(priority, throwable)

    fun log(priority: Int, message: String?) = ColorMathUtils.log(priority, "$tag: $message")
}
