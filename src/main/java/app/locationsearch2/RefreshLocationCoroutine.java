/*
 * A coroutine body that calls refreshLocation on the fragment it holds and completes with Unit
 * without suspending. invoke goes through create to build a fresh instance bound to the given
 * continuation, then runs invokeSuspend on it, so each launch gets its own object.
 */
package app.locationsearch2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

public final class RefreshLocationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LocationSettingsFragment fragment;

    public RefreshLocationCoroutine(LocationSettingsFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RefreshLocationCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RefreshLocationCoroutine) this.create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Any failure carried in by the resume value is rethrown here, before the fragment is
        // touched.
        ResultKt.throwOnFailure(obj);
        this.fragment.refreshLocation();
        return Unit.INSTANCE;
    }
}
