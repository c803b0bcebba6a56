package ni

import kotlin.reflect.jvm.internal.impl.util.ArrayMapImpl
import kotlin.reflect.jvm.internal.impl.util.OneElementArrayMap

class t0_2(list: List<q0_2>) : d_2<q0_2, q0_2>() {
    init {
        for (element in list) {
            val type = element::class
            // The index comes from each element's own class.
            val index = t0_2.b.b(type)

            // Grow the backing map from empty to a single entry to a full map.
            when (a.e()) {
                0 -> a = OneElementArrayMap(element, index)
                1 -> {
                    val single = a as OneElementArrayMap
                    // A repeated index replaces the single entry instead of creating a map.
                    if (single.b == index) {
                        a = OneElementArrayMap(element, index)
                    } else {
                        // Copy the existing single entry in before adding the second one.
                        val map = ArrayMapImpl<q0_2>()
                        a = map
                        map.h(single.b, single.a)
                        a.h(index, element)
                    }
                }
                else -> a.h(index, element)
            }
        }
    }

    override val typeRegistry: kotlin.reflect.jvm.internal.impl.util.TypeRegistry<q0_2, q0_2>
        get() = b

    companion object {
        @JvmField
        val b = s0_2()

        @JvmField
        val c = t0_2(listOf())
    }
}
