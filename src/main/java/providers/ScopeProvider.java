package providers;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * Initializers of app-wide objects. SHARED makes the app's shared coroutine scope: background
 * dispatchers, and a supervisor job so that one failed task leaves the others running.
 */
public final class ScopeProvider implements Function0<Object> {
    public static final ScopeProvider SHARED = new ScopeProvider();

    private ScopeProvider() {
    }

    @Override
    public Object invoke() {
        return CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault()));
    }
}
