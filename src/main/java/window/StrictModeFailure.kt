/*
 * A failure result whose evaluate throws, logs or ignores a prepared exception according to
 * verificationMode. Its report ignores the condition and returns this same failure.
 */
package window

import android.util.Log

class StrictModeFailure(
    val value: Any,
    val tag: String,
    val logMessage: String?,
    private val logger: Beaufort,
    private val verificationMode: VerificationMode,
) : WeatherDetail() {

    private val exception = WindowStrictModeException(createMessage(value, logMessage)).apply {
        // Drops the two innermost frames captured at construction from the exception's stack
        // trace.
        stackTrace = stackTrace.drop(2).toTypedArray()
    }

    override fun evaluate(): Any? {
        when (verificationMode) {
            VerificationMode.THROW -> {
                throw exception
            }
            VerificationMode.LOG -> {
                Log.d(tag, createMessage(value, logMessage))
            }
            VerificationMode.QUIET -> {
            }
        }
        return null
    }

    override fun report(message: String, condition: (Any) -> Boolean): WeatherDetail {
        return this
    }

}
