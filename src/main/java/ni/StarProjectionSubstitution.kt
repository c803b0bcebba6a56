/*
 * Replaces each type constructor listed in c with a star projection of its own type parameter and
 * leaves every other constructor unsubstituted by returning null.
 */
package ni

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeUtils

class StarProjectionSubstitution(list: ArrayList<TypeConstructor>) : TypeConstructorSubstitution() {
    @JvmField
    val c: List<TypeConstructor> = list

    /**
     * Keys not contained in c yield null; others are cast to TypeParameterDescriptor.
     */
    override fun get(key: TypeConstructor): TypeProjection? =
        if (key in c) {
            // Every constructor kept in c must describe a type parameter, otherwise this cast
            // throws ClassCastException.
            TypeUtils.makeStarProjection(key.declarationDescriptor as TypeParameterDescriptor)
        } else {
            null
        }
}
