package scopeutil;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Coroutine helpers of the alert view models.
 */
public final class CoroutineUtils {
    private CoroutineUtils() {
    }

    /** Cancels the scope's job and every coroutine launched in it. */
    public static void cancel(CoroutineScope scope) {
        CoroutineScopeKt.cancel(scope, null);
    }

    /** A scope running in context (a Job is added when the context has none). */
    public static CoroutineScope createScope(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    /**
     * The flow with a buffer of capacity between the producer and the collector; -1 is the
     * default buffer (Channel.BUFFERED), and a full buffer suspends the producer.
     */
    public static <T> Flow<T> buffer(Flow<T> flow, int capacity) {
        return FlowKt.buffer(flow, capacity, BufferOverflow.SUSPEND);
    }
}
