/*
 * Wraps a plain Function0 as a one-argument suspend lambda whose argument is the continuation.
 * invoke builds a fresh copy bound to that continuation and runs it at once. invokeSuspend
 * rethrows a failed result and otherwise returns the block's value directly, without suspending.
 */
package app.paging;

public final class SuspendBlockFunction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {

    public final kotlin.jvm.functions.Function0 block;

    public SuspendBlockFunction(kotlin.jvm.functions.Function0 block, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.block = block;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        // Every copy shares the same block.
        return new SuspendBlockFunction(this.block, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((SuspendBlockFunction) create((kotlin.coroutines.Continuation) obj)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        return this.block.invoke();
    }
}
