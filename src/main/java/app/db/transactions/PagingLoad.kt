package app.db.transactions

import androidx.paging.PagingSource
import app.database.QueryPagingSource
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The body of [QueryPagingSource.load], run on the database's query context: one page load
 * through [runTransaction].
 */
class TransactionCoroutine(
    private val source: QueryPagingSource,
    private val params: PagingSource.LoadParams<*>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> PagingSource.LoadResult<Int, Any> {

    override suspend fun invoke(scope: CoroutineScope): PagingSource.LoadResult<Int, Any> {
        @Suppress("UNCHECKED_CAST")
        return source.runTransaction(params as PagingSource.LoadParams<Int>)
    }
}
