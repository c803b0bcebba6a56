package widget

import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener

/**
 * A cancellation handler that undoes a registration made by a suspended call; [kind] says which.
 * Kind 8: [first] is a database query and [second] the listener added to it, which is removed so
 * that a cancelled load gets no late value.
 */
class BuildRemoteViewsContinuation4x1(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        when (kind) {
            8 -> (first as Query).removeEventListener(second as ValueEventListener)
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
