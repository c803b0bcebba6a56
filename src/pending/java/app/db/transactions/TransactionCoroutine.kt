package app.db.transactions

import androidx.room.RoomDatabaseKt as d0_2
import androidx.room.TransactionElement as k0_2
import androidx.room.InvalidationTracker.WeakObserver as o_2
import app.db.transactions.a_2
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.atomic.AtomicBoolean
import androidx.room.paging.LimitOffsetPagingSource as p_2
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import androidx.room.RoomDatabaseKt as g_2
import m.f_2
import androidx.paging.PagingSource.LoadParams as s3_2
import androidx.paging.PagingSource.LoadResult as v3_2
import app.paging.y2_2

suspend fun p_2.runTransaction(block: s3_2): v3_2 {
    val observer = e
    val db = c
    // Register the invalidation observer only once.
    if ((observer.d as AtomicBoolean).compareAndSet(false, true)) {
        val tracker = db.e
        tracker.a(o_2(tracker, observer))
    }
    val itemCount = d.get()
    if (itemCount == -1) {
        // The first load runs inside a database transaction.
        val transaction = d0_2(db, a_2(this, block, null), null)
        // Inside an enclosing transaction its dispatcher is reused; otherwise the block is handed
        // to the db.c executor.
        val transactionElement = coroutineContext[k0_2.c] as k0_2?
        val dispatcher = transactionElement?.a
        val result = if (dispatcher != null) {
            @Suppress("UNCHECKED_CAST")
            withContext(dispatcher, transaction as suspend CoroutineScope.() -> Any?)
        } else {
            val context = coroutineContext
            suspendCancellableCoroutine<Any?> { continuation ->
                try {
                    db.c.execute(g_2(context, continuation, db, transaction))
                } catch (ex: RejectedExecutionException) {
                    // A rejected task cancels the caller with IllegalStateException instead of
                    // leaving it suspended forever.
                    continuation.cancel(
                        IllegalStateException(
                            "Unable to acquire a thread to perform the database transaction.",
                            ex
                        )
                    )
                }
            }
        }
        return result as v3_2
    }

    // Later loads reuse the stored item count and skip the transaction wrapper.
    val page = f_2.h1(block, b, db, itemCount, y2_2(this, 2))
    val tracker = db.e
    tracker.g()
    tracker.n.run()
    return if (a.a) f_2.c as v3_2 else page
}
