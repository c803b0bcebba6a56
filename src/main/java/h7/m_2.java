package h7;

import kotlin.ResultKt;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.SupervisorKt;

/** Coroutine helpers that suspend lambdas and view models call. */
public final class m_2 {
    private m_2() {
    }

    /** Rethrows the failure that a resumed coroutine was handed, if any (kotlin.ResultKt.throwOnFailure). */
    public static void q0(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** The context of a new view-model scope: a supervisor job, so one failed child leaves the others running. */
    public static CoroutineContext b() {
        return SupervisorKt.SupervisorJob(null);
    }
}
