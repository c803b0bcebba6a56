/*
 * Supplies the member functions of a function-type class descriptor for the reflection runtime's
 * scope machinery. The inherited scope asks computeDeclaredFunctions for them, and it builds at
 * most one invoke descriptor whose suspend flag follows the class's function kind.
 */
package functions

import kotlin.reflect.jvm.internal.impl.resolve.scopes.GivenFunctionsMemberScope as AbstractScope
import kotlin.reflect.jvm.internal.impl.storage.StorageManager as AstroTimes
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionInvokeDescriptor.Factory as InvokeDescriptorFactory
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionClassDescriptor
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionTypeKind
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor

class FunctionClassScope(
    storageManager: AstroTimes,
    containingClass: FunctionClassDescriptor,
) : AbstractScope(storageManager, containingClass) {

    override fun computeDeclaredFunctions(): List<SimpleFunctionDescriptor> {
        // The constructor only accepts a FunctionClassDescriptor, so this cast cannot fail.
        val containingClass = containingClass as FunctionClassDescriptor
        // The first kind gets a plain invoke function, the second a suspending one
        return when (containingClass.functionTypeKind) {
            is FunctionTypeKind.Function -> listOf(InvokeDescriptorFactory.create(containingClass, false))
            is FunctionTypeKind.SuspendFunction -> listOf(InvokeDescriptorFactory.create(containingClass, true))
            else -> {
                // Any other function type kind gets no declared invoke at all.
                emptyList()
            }
        }
    }
}
