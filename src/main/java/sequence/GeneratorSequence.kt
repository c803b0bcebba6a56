package sequence

/**
 * A sequence made from a first value and a rule for the value after each one; it ends at the first
 * null. Iterating it again starts from the first value again.
 */
class GeneratorSequence<T : Any>(
    private val getInitialValue: () -> T?,
    private val getNextValue: (T) -> T?
) : Sequence<T> {
    fun seed(): T? = getInitialValue()

    fun step(value: T): T? = getNextValue(value)

    override fun iterator(): Iterator<T> = GeneratorIterator(this)
}
