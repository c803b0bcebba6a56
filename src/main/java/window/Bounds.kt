package window

import android.graphics.Rect

/**
 * A wrapper class for [android.graphics.Rect] to avoid usage of the mutable API and enforce
 * immutability instead.
 * @see android.graphics.Rect
 */
class Bounds(rect: Rect) {
    /**
     * The four ints are copied at construction, so later changes to the passed Rect never affect
     * this instance.
     */
    val left = rect.left
    val top = rect.top
    val right = rect.right
    val bottom = rect.bottom

    /**
     * Converts a [Bounds] class instance back into [android.graphics.Rect].
     * @return an instance of [android.graphics.Rect] matching the original bounds in pixels.
     * @see android.graphics.Rect
     */
    fun toRect(): Rect {
        // A new Rect is built on every call, so callers may mutate it freely.
        return Rect(left, top, right, bottom)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }

        other as Bounds

        if (left != other.left) {
            return false
        }
        if (top != other.top) {
            return false
        }
        if (right != other.right) {
            return false
        }
        return bottom == other.bottom
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals, so equal bounds always hash equally.
        var result = left
        result = 31 * result + top
        result = 31 * result + right
        result = 31 * result + bottom
        return result
    }

    override fun toString(): String {
        return StringBuilder().apply {
            // For example, this gives "Bounds { [0,0,100,200] }".
            append(javaClass.simpleName).append(" { [")
            append(left).append(',').append(top).append(',')
            append(right).append(',').append(bottom)
            append("] }")
        }.toString()
    }
}
