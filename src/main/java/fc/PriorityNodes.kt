package fc

import com.google.firebase.database.DatabaseException

/*
 * The Realtime Database snapshot nodes that a priority can be, under the R8 names of
 * util.AddressMapper's copy of PriorityUtilities (parseNodeValue, isEmptyValue). The database
 * library itself is not in the build.
 */

/** Node: k() is its priority. */
interface t_2 {
    fun k(): t_2

    fun isEmpty(): Boolean
}

/** EmptyNode; e is the one instance. */
object k_2 : t_2 {
    @JvmField
    val e: t_2 = this

    override fun k(): t_2 = this

    override fun isEmpty(): Boolean = true
}

/** A leaf node holding one value. */
abstract class LeafNode(private val priority: t_2) : t_2 {
    override fun k(): t_2 = priority

    override fun isEmpty(): Boolean = false
}

/** DoubleNode. */
class j_2(val value: Double, priority: t_2) : LeafNode(priority)

/** StringNode. */
class x_2(val value: String, priority: t_2) : LeafNode(priority)

/** DeferredValueNode: a server value such as {".sv": "timestamp"}. */
class i_2(val value: Map<*, *>, priority: t_2) : LeafNode(priority)

/** LongNode. */
class p_2(val value: Long, priority: t_2) : LeafNode(priority)

/** NodeUtilities.NodeFromJSON for the leaf values a priority may hold. */
fun nodeFromJson(value: Any?): t_2 = when (value) {
    null -> k_2
    is Double -> j_2(value, k_2)
    is Float -> j_2(value.toDouble(), k_2)
    is Long -> p_2(value, k_2)
    is Int -> p_2(value.toLong(), k_2)
    is String -> x_2(value, k_2)
    is Map<*, *> -> if (value.containsKey(".sv")) i_2(value, k_2) else throw DatabaseException("Invalid priority: $value")
    else -> throw DatabaseException("Failed to parse node with class " + value.javaClass)
}
