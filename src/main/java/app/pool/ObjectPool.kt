package app.pool

import androidx.core.util.Pools.Pool

/**
 * Fixed-capacity LIFO pool. Release returns false when full instead of growing, and acquire
 * returns null when empty.
 */
class ObjectPool<T: Any> (
	maxSize: Int,
	/** Zero skips the check for an instance that is already in the pool;
	 * any other value performs that check on every release. */
	private val mode: Int,
): Pool<T> {
	private val items: Array<Any?>
	private var size = 0

	init {
		require(maxSize > 0) {"The max pool size must be > 0"}
		items = arrayOfNulls<Any?>(maxSize)
	}

	override fun release(instance: T): Boolean {
		var result = false
		if (mode == 0) {
			if (size < this.items.size) {
				this.items[size] = instance
				size++
				result = true
			}
		} else {
			// Identity scan over the filled slots costs O(size) per release. A duplicate throws
			// IllegalStateException.
			check(this.items.asSequence().take(size).none { it === instance }) {"Already in the pool!"}
			if (size < this.items.size) {
				this.items[size] = instance
				size++
				result = true
			}
		}
		return result
	}

	@Suppress("UNCHECKED_CAST")
	override fun acquire(): T? {
		var result: T? = null
		if (size > 0) {
			// Clearing the slot keeps the pool from holding a reference.
			size--
			result = items[size] as T?
			items[size] = null
		}
		return result
	}
}
