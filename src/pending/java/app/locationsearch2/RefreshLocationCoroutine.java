package app.locationsearch2;

import base.Unit;
import continuations.Continuation2;
import coroutinebase.CoroutineBase;
import coroutinestate.CoroutineState;
import functions.BinaryFunction;
import results.ResultChecks;
import scope.CoroutineScope;

/**
 * Two-argument coroutine body that refreshes the fragment's location once. It never suspends, so a
 * single call runs to completion.
 */
public final class RefreshLocationCoroutine extends CoroutineBase implements BinaryFunction {
    public final LocationSettingsFragment fragment;

    public RefreshLocationCoroutine(LocationSettingsFragment fragment, Continuation2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new RefreshLocationCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RefreshLocationCoroutine) this.create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineState state = CoroutineState.COROUTINE_SUSPENDED;
        // A failed result passed in on resume is rethrown before the fragment is touched.
        ResultChecks.throwOnFailure(obj);
        this.fragment.refreshLocation();
        return Unit.INSTANCE;
    }
}
