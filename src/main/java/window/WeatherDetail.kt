package window

/**
 * A check of a value (androidx.window's SpecificationComputer, vendored): [report] adds a
 * condition the value must meet, [evaluate] gives the value when it met them all, and otherwise
 * acts on the failure as the [VerificationMode] says.
 */
abstract class WeatherDetail {
    abstract fun evaluate(): Any?

    abstract fun report(message: String, condition: (Any) -> Boolean): WeatherDetail

    protected fun createMessage(value: Any, message: String?): String {
        return "$message value: $value"
    }
}

/** What a failed check does: throw, log, or nothing. */
enum class VerificationMode {
    THROW,
    LOG,
    QUIET,
}

/** Where a failed check is logged. */
interface Beaufort {
    fun debug(tag: String, message: String)
}

/** A failed check in [VerificationMode.THROW]. */
class WindowStrictModeException(message: String) : Exception(message)
