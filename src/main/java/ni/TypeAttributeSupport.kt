package ni

import kotlin.reflect.jvm.internal.impl.types.TypeAttribute
import kotlin.reflect.jvm.internal.impl.util.ArrayMap
import kotlin.reflect.jvm.internal.impl.util.ArrayMapImpl
import kotlin.reflect.jvm.internal.impl.util.TypeRegistry
import java.util.concurrent.ConcurrentHashMap

/**
 * An owner of attributes, kept in an array map indexed by the id its registry gives each
 * attribute class: [a] starts empty and grows from one entry to a full map.
 */
abstract class AttributeArrayOwner<K : Any, T : Any> {
    protected var a: ArrayMap<T> = ArrayMapImpl()

    protected abstract val typeRegistry: TypeRegistry<K, T>
}

/** The ids of the type attribute classes. */
class TypeAttributeRegistry : TypeRegistry<TypeAttribute<*>, TypeAttribute<*>>() {
    override fun customComputeIfAbsent(
        map: ConcurrentHashMap<String, Int>,
        key: String,
        compute: (String) -> Int
    ): Int = map.getOrPut(key) { compute(key) }
}

