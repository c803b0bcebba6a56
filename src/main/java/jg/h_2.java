package jg;

import androidx.paging.CachedPagingDataKt;
import androidx.paging.PagingData;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

/**
 * Collection and paging helpers.
 */
public final class h_2 {
    private h_2() {
    }

    /** A fixed-size list view of the array. */
    public static List W(Object[] elements) {
        return ArraysKt.asList(elements);
    }

    /** The paging flow (of PagingData) cached in scope, so collectors share one stream of pages. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Flow f(Flow flow, CoroutineScope scope) {
        return CachedPagingDataKt.cachedIn((Flow<PagingData<Object>>) flow, scope);
    }
}
