/*
 * Runs as a coroutine body. invoke uses create to build a fresh copy bound to the caller's
 * continuation, then runs invokeSuspend at once. invokeSuspend looks up the fragment's context,
 * builds a snackbar from the resource id and duration, and passes it to the fragment's
 * showMessage. The body has no suspension point, so it finishes in its first step.
 */
package messages;

import android.content.Context;

import app.locationsearch2.BaseSettingsFragment;
import app.snackbar.Snackbar;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Shows a message (a string resource) as a snackbar on a widget settings screen; launched in the
 * fragment's lifecycle scope. A fragment without a context shows nothing.
 */
public final class ShowMessageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseSettingsFragment fragment;
    public final int messageResId;
    /** 0 short, 1 long, 2 until dismissed. */
    public final int duration;

    public ShowMessageCoroutine(BaseSettingsFragment fragment, int messageResId, int duration, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.messageResId = messageResId;
        this.duration = duration;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowMessageCoroutine(this.fragment, this.messageResId, this.duration, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call gets its own instance, so one launch's continuation is never shared with
        // another launch.
        return ((ShowMessageCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure passed in as the resume value before any work is done.
        ResultKt.throwOnFailure(result);
        Context context = this.fragment.getContext();
        if (context != null) {
            this.fragment.showMessage(Snackbar.d(context, this.messageResId, this.duration), null);
        }
        return Unit.INSTANCE;
    }
}
