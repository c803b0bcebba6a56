package lf;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Coroutine launch helper of the view models.
 */
public final class d0_2 {
    private d0_2() {
    }

    /**
     * Launches block in scope (scope.launch {}): context null means the scope's own context;
     * start 0 is CoroutineStart.DEFAULT (otherwise the CoroutineStart of that ordinal). mask is
     * not used.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Job n(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int mask) {
        return BuildersKt.launch(scope,
                context != null ? context : EmptyCoroutineContext.INSTANCE,
                CoroutineStart.values()[start],
                block);
    }
}
