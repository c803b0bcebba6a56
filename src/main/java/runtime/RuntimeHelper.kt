package runtime

import app.util.ColorMathUtils

/** The app logger (log priority as in android.util.Log). */
object RuntimeHelper {
    @JvmStatic
    fun logThrowable(priority: Int, throwable: Throwable?) = ColorMathUtils.logThrowable(priority, throwable)

    @JvmStatic
    fun log(priority: Int, message: String?, vararg args: Any?) = ColorMathUtils.log(priority, message, *args)
}
