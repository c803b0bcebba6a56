/*
 * Binds a FetcherParent to a coroutine scope. Both are first passed to t2_2.k with their names.
 * The holder then keeps the parent and builds a SplitCompatHelper from the parent's config and the
 * scope, exposed as pageFetcher.
 */
package app.paging;

import app.nav.SplitCompatHelper;
import app.text2.t2_2;
import kotlinx.coroutines.CoroutineScope;

public final class ScopedFlowHolder {

    public final SplitCompatHelper pageFetcher;

    public final FetcherParent parent;

    public ScopedFlowHolder(CoroutineScope coroutineScope, FetcherParent fetcherParent) {
        t2_2.k(coroutineScope, "scope");
        t2_2.k(fetcherParent, "parent");
        this.parent = fetcherParent;

        SplitCompatHelper pageFetcher = new SplitCompatHelper(fetcherParent.config, coroutineScope);
        this.pageFetcher = pageFetcher;
    }


}
