package m;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Coroutine-scope helpers of the view models.
 */
public final class f_2 {
    private f_2() {
    }

    /** Cancels the scope's job and every coroutine launched in it. */
    public static void s(CoroutineScope scope) {
        CoroutineScopeKt.cancel(scope, null);
    }

    /** A scope running in context (a Job is added when the context has none). */
    public static CoroutineScope e(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }
}
