/*
 * Builds an attribute map from a list of TypeAttribute values, each keyed by the id that the
 * shared registry b gives its element's class. The storage in a goes from no entries to a
 * single-entry map, and then to an ArrayMapImpl once a second, different id appears. A later
 * element whose id is already present replaces the earlier one.
 */
package ni

import kotlin.reflect.jvm.internal.impl.util.ArrayMapImpl
import kotlin.reflect.jvm.internal.impl.util.OneElementArrayMap
import kotlin.reflect.jvm.internal.impl.types.TypeAttribute
import kotlin.reflect.jvm.internal.impl.util.TypeRegistry

class TypeAttributes(list: List<TypeAttribute<*>>) : AttributeArrayOwner<TypeAttribute<*>, TypeAttribute<*>>() {
    init {
        for (element in list) {
            val type = element::class
            // The index comes from each element's own class.
            val index = TypeAttributes.b.getId(type)

            // Grow the backing map from empty to a single entry to a full map.
            when (a.size) {
                0 -> a = OneElementArrayMap(element, index)
                1 -> {
                    val single = a as OneElementArrayMap
                    // When the id matches the single entry, the new element replaces it instead of
                    // growing the map.
                    if (single.index == index) {
                        a = OneElementArrayMap(element, index)
                    } else {
                        val map = ArrayMapImpl<TypeAttribute<*>>()
                        a = map
                        // The existing entry is copied into the new map before the new element is
                        // added, so it is not lost.
                        map[single.index] = single.value
                        a[index] = element
                    }
                }
                else -> a[index] = element
            }
        }
    }

    override val typeRegistry: TypeRegistry<TypeAttribute<*>, TypeAttribute<*>>
        get() = b

    companion object {
        @JvmField
        val b = TypeAttributeRegistry()

        /**
         * Holds the instance built from an empty list, which adds no attributes.
         */
        @JvmField
        val c = TypeAttributes(listOf())
    }
}
