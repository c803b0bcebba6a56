package app.analytics;

import continuations.Continuation2;

import results.ResultSink;

import process.ProcessScope;

import i18n.Locales;

import units.Unit;

import intrinsics.CoroutineSingletons;

import lambdas.CoroutineBase;

import functions.BinaryFunction;

import location.ResultUtils;

public final class BackgroundTaskContinuation extends CoroutineBase implements BinaryFunction {

    public BackgroundTaskContinuation(Continuation2 continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new BackgroundTaskContinuation(continuation);
    }

    /**
     * Ignores the first argument and at once runs a fresh instance on the given continuation. The
     * result is always Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        BackgroundTaskContinuation backgroundTaskContinuation
                = new BackgroundTaskContinuation((Continuation2) obj2);
        backgroundTaskContinuation.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumption value is rethrown here, so nothing is emitted after a failure.
        ResultUtils.throwOnFailure(obj);
        ResultSink.emit(ProcessScope.create(Locales.current()));
        return Unit.INSTANCE;
    }

}
