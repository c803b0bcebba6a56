package scope

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object FragmentScopes {
    /**
     * Starts [block] (a suspend lambda over the coroutine scope) in the scope of the fragment's
     * view, so it is cancelled with the view.
     */
    @JvmStatic
    fun launch(fragment: Fragment, block: Function2<CoroutineScope, Continuation<Unit>, Any?>): Job {
        @Suppress("UNCHECKED_CAST")
        val body = block as suspend CoroutineScope.() -> Unit
        return fragment.viewLifecycleOwner.lifecycleScope.launch(block = body)
    }
}
