package app.background

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Hands the one value a database query delivers to the waiting coroutine: the snapshot on success,
 * the error's exception when the read is cancelled by the database.
 */
class ContinuationListener(private val continuation: CancellableContinuation<Any?>) : ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        if (continuation.isActive) {
            continuation.resume(snapshot)
        }
    }

    override fun onCancelled(error: DatabaseError) {
        if (continuation.isActive) {
            continuation.resumeWithException(error.toException())
        }
    }
}
