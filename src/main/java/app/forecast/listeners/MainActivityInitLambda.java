/*
 * Wraps the restoring of MainActivity's saved state in a coroutine body. Whether it starts through
 * invoke or run, it ends in MainActivity.restoreState with the stored activity and bundle, and
 * returns Unit.
 */
package app.forecast.listeners;

import android.os.Bundle;

import com.torraria.forecast.main.MainActivity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class MainActivityInitLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MainActivity activity;
    /**
     * It is passed as is to restoreState, and create copies the same reference into each new
     * instance.
     */
    public final Bundle savedState;

    public MainActivityInitLambda(MainActivity activity, Bundle savedState, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.savedState = savedState;
    }

    /** Without a completion: MainActivityIntentHandler builds it this way and calls run(). */
    public MainActivityInitLambda(MainActivity activity, Bundle savedState) {
        this(activity, savedState, null);
    }

    /** Runs the body at once in the caller's coroutine. */
    public final Object run() {
        return invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows when the resumed result carries a failure, before any state is touched.
        ResultKt.throwOnFailure(result);
        MainActivity.restoreState(activity, savedState);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // invoke drops the body's result and always returns Unit, so an exception from
        // restoreState reaches the caller directly.
        MainActivityInitLambda lambda = (MainActivityInitLambda)
                create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new MainActivityInitLambda(activity, savedState, continuation);
    }
}
