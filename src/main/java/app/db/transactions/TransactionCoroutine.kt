/*
 * Loads one page for a Room-backed paging source, with a stored item count of -1 marking that no
 * load has happened yet. The first load counts the rows, caches the count and reads the page
 * inside one transaction. Later loads reuse the cached count, read without a transaction, and then
 * refresh the invalidation tracker.
 */
package app.db.transactions

import androidx.room.withTransaction
import androidx.room.paging.util.queryDatabase
import androidx.room.paging.util.queryItemCount
import android.database.Cursor
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.atomic.AtomicBoolean
import app.database.QueryPagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import app.paging.RowConverterFunction
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import androidx.room.RoomDatabase

suspend fun QueryPagingSource.runTransaction(block: LoadParams<Int>): LoadResult<Int, Any> {
    val observer = this.observer
    val db: RoomDatabase = database
    // Register the invalidation observer only once.
    observer.registerIfNecessary(db)
    val itemCount = lastIndex.get()
    // Counting, caching and reading in one transaction keeps the page consistent with the count
    // that later loads will reuse.
    if (itemCount == -1) {
        // The first load runs inside a database transaction.
        return db.withTransaction {
            val count = queryItemCount(query, db)
            lastIndex.set(count)
            @Suppress("UNCHECKED_CAST")
            queryDatabase(block, query, db, count, null, RowConverterFunction(this, 2) as (Cursor) -> List<Any>)
        }
    }

    @Suppress("UNCHECKED_CAST")
    val page = queryDatabase(block, query, db, itemCount, null, RowConverterFunction(this, 2) as (Cursor) -> List<Any>)
    // This synchronously checks the tracked tables for changes, so observers hear of writes made
    // since the page was read.
    db.invalidationTracker.refreshVersionsSync()
    return page
}
