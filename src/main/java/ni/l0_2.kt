package ni

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor as x0_2
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor as z0_2
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution as b1_2
import kotlin.reflect.jvm.internal.impl.types.TypeProjection as e1_2
import kotlin.reflect.jvm.internal.impl.types.TypeUtils as m1_2

class l0_2(list: ArrayList<z0_2>) : b1_2() {
    @JvmField
    val c: List<z0_2> = list

    /**
     * Keys not contained in c yield null; others are cast to x0_2.
     */
    override fun get(key: z0_2): e1_2? =
        if (key in c) {
            m1_2.makeStarProjection(key.declarationDescriptor as x0_2)
        } else {
            null
        }
}
