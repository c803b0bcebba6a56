package ni

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor as x0_2

class l0_2(list: ArrayList<z0_2>) : b1_2() {
    @JvmField
    val c: List<z0_2> = list

    /**
     * Keys not contained in c yield null; others are cast to x0_2.
     */
    override fun g(key: z0_2): e1_2? =
        if (key in c) {
            m1_2.l(key.o() as x0_2)
        } else {
            null
        }
}
