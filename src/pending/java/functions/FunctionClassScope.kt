package functions

import kotlin.reflect.jvm.internal.impl.resolve.scopes.GivenFunctionsMemberScope as AbstractScope
import kotlin.reflect.jvm.internal.impl.storage.StorageManager as AstroTimes
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionInvokeDescriptor.Factory as InvokeDescriptorFactory

class FunctionClassScope(
    storageManager: AstroTimes,
    containingClass: FunctionClassDescriptor,
) : AbstractScope(storageManager, containingClass) {

    override fun getDeclaredFunctions(): List<SimpleFunctionDescriptor> {
        // The constructor only accepts a FunctionClassDescriptor, so this cast cannot fail.
        val containingClass = containingClass as FunctionClassDescriptor
        // The first kind gets a plain invoke function, the second a suspending one
        return when (containingClass.D.ordinal) {
            0 -> listOf(InvokeDescriptorFactory.createFunctionClassDescriptor(containingClass, false))
            1 -> listOf(InvokeDescriptorFactory.createFunctionClassDescriptor(containingClass, true))
            else -> {
                // Any later kind declares no functions in this scope.
                emptyList()
            }
        }
    }
}
