package scopes;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.internal.ContextScope;

/**
 * Coroutine-scope helpers of the views that run their own coroutines.
 */
public final class Scopes {
    private Scopes() {
    }

    /** A job whose children fail independently: one failed child does not cancel the others. */
    public static Job newSupervisorJob() {
        return SupervisorKt.SupervisorJob(null);
    }

    /** A scope running in context (a Job is added when the context has none). */
    public static ContextScope createScope(CoroutineContext context) {
        return (ContextScope) CoroutineScopeKt.CoroutineScope(context);
    }

    public static boolean isActive(CoroutineScope scope) {
        return CoroutineScopeKt.isActive(scope);
    }

    /** Cancels the scope's job and every coroutine launched in it. */
    public static void cancel(CoroutineScope scope) {
        CoroutineScopeKt.cancel(scope, null);
    }
}
