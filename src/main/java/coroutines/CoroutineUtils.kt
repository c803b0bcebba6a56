package coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

object CoroutineUtils {
    /** A job whose children fail independently. */
    @JvmStatic
    fun newJob(): Job = SupervisorJob()

    @JvmStatic
    fun scopeOf(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    /** Cancels the scope's job and with it every coroutine started in it. */
    @JvmStatic
    fun cancelScope(scope: CoroutineScope) = scope.cancel()
}
