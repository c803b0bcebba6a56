/*
 * Lazily walks a GeneratorSequence: the first value comes from seed(), each later one comes from
 * step() applied to the previous value, and a null ends iteration.
 */
package sequence

internal class GeneratorIterator<T : Any>(private val generator: GeneratorSequence<T>) :
    Iterator<T> {

    private var nextValue: T? = null

    // -2 = initial value not computed yet, -1 = next value not computed yet, 0 = no more elements, 1 = value ready
    private var state: Int = -2

    override fun hasNext(): Boolean {
        if (state < 0) {
            computeNext()
        }
        return state == 1
    }

    override fun next(): T {
        if (state < 0) {
            computeNext()
        }
        if (state == 0) {
            throw NoSuchElementException()
        }
        val value = nextValue as T
        state = -1
        return value
    }

    /**
     * Example: with seed 1 and a step that returns x + 1 when x < 2 and null otherwise, the
     * iterator yields 1, then 2, and then hasNext is false.
     */
    private fun computeNext() {
        nextValue = if (state == -2) {
            generator.seed()
        } else {
            generator.step(nextValue!!)
        }
        if (nextValue == null) {
            state = 0
            return
        }
        state = 1
    }
}
