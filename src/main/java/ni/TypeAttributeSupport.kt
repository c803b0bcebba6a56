package ni

import kotlin.reflect.KClass
import kotlin.reflect.jvm.internal.impl.types.AnnotationsTypeAttribute
import kotlin.reflect.jvm.internal.impl.types.TypeAttribute
import kotlin.reflect.jvm.internal.impl.util.ArrayMap
import kotlin.reflect.jvm.internal.impl.util.ArrayMapImpl
import kotlin.reflect.jvm.internal.impl.util.OneElementArrayMap
import kotlin.reflect.jvm.internal.impl.util.TypeRegistry
import java.util.concurrent.ConcurrentHashMap

/** A type attribute of any kind. */
typealias q0_2 = TypeAttribute<*>

/** The type attribute that carries a type's annotations. */
typealias k_2 = AnnotationsTypeAttribute

/**
 * An owner of attributes, kept in an array map indexed by the id its registry gives each
 * attribute class: [a] starts empty and grows from one entry to a full map.
 */
abstract class d_2<K : Any, T : Any> {
    protected var a: ArrayMap<T> = ArrayMapImpl()

    protected abstract val typeRegistry: TypeRegistry<K, T>
}

/** The ids of the type attribute classes. */
class s0_2 : TypeRegistry<q0_2, q0_2>() {
    override fun customComputeIfAbsent(
        map: ConcurrentHashMap<String, Int>,
        key: String,
        compute: (String) -> Int
    ): Int = map.getOrPut(key) { compute(key) }

    /** The id of an attribute class. */
    fun <T : q0_2> b(kClass: KClass<T>): Int = getId(kClass)
}

/** The number of entries. */
fun ArrayMap<*>.e(): Int = size

/** Puts a value under an index. */
fun <T : Any> ArrayMap<T>.h(index: Int, value: T) {
    set(index, value)
}

/** The index of the single entry. */
val OneElementArrayMap<*>.b: Int
    get() = index

/** The value of the single entry. */
val <T : Any> OneElementArrayMap<T>.a: T
    get() = value
