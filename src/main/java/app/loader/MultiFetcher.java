/*
 * Tries a list of fetchers one after another until one yields non-null data, acting as its own
 * callback for each inner fetcher. loadData records the caller's callback and priority, then
 * starts the fetcher at currentIndex; a failure or null result calls startNextOrFail, which moves
 * to the next index or, after the last one, reports every collected exception at once. The error
 * list comes from the pool and goes back to it in cleanup.
 */
package app.loader;

import com.bumptech.glide.load.engine.GlideException;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.DataSource;

import androidx.core.util.Pools.Pool;

public final class MultiFetcher implements com.bumptech.glide.load.data.DataFetcher, com.bumptech.glide.load.data.DataFetcher.DataCallback {

    public List errors;
    public int currentIndex;
    public boolean isCancelled;
    public com.bumptech.glide.load.data.DataFetcher.DataCallback callback;
    public final Pool pool;
    public final List        fetchers;
    public com.bumptech.glide.Priority priority;

    /**
     * An empty list is rejected because getDataClass and getDataSource read the first fetcher.
     */
    public MultiFetcher(ArrayList fetchers, Pool pool) {
        this.pool = pool;
        if (fetchers.isEmpty()) {
            throw new IllegalArgumentException("Must not be empty.");
        }
        this.fetchers   = fetchers;
        this.currentIndex = 0;
    }

    @Override
    public final Class getDataClass()  {
        return ((com.bumptech.glide.load.data.DataFetcher) this.fetchers.get(0)).getDataClass();
    }

    @Override
    public final void cleanup() {
        List list = this.errors;

        if (list != null) {
            // The list is released to the pool and then dropped, so the next loadData must acquire
            // a fresh one.
            this.pool.release(list);
        }
        this.errors = null;

        for (com.bumptech.glide.load.data.DataFetcher fetcher : (List<com.bumptech.glide.load.data.DataFetcher>) this.fetchers) {
            fetcher.cleanup();
        }
    }

    @Override
    public final void onLoadFailed(Exception exception) {
        List list = this.errors;
        // Needs loadData to have run first; otherwise the error list is null and the check throws.
        com.bumptech.glide.util.Preconditions.checkNotNull(list);
        list.add(exception);
        startNextOrFail();
    }

    @Override
    public final  void cancel() {
        this.isCancelled = true;

        for (com.bumptech.glide.load.data.DataFetcher fetcher : (List<com.bumptech.glide.load.data.DataFetcher>) this.fetchers) {
            fetcher.cancel();
        }
    }

    @Override
    public final DataSource getDataSource() {
        return ((com.bumptech.glide.load.data.DataFetcher) this.fetchers.get(0)).getDataSource();
    }

    @Override
    public final void loadData(com.bumptech.glide.Priority priority, com.bumptech.glide.load.data.DataFetcher.DataCallback callback) {
        this.priority = priority;
        this.callback = callback;
        // Acquired only on the first pass; retries through startNextOrFail reuse the same list so
        // errors accumulate.
        if (this.errors == null) {
            this.errors   = (List) this.pool.acquire();
        }
        ((com.bumptech.glide.load.data.DataFetcher) this.fetchers.get(this.currentIndex)).loadData(priority, this);

        // If cancel ran while the inner fetcher was starting, cancel is repeated so the fetcher
        // that just started is also told.
        if (this.isCancelled) {
            cancel();
        }
    }

    public final void startNextOrFail() {
        if (this.isCancelled) {
            return;
        }

        // With three fetchers, indexes 0 and 1 advance to the next one; a failure at index 2
        // reports the combined error.
        if (this.currentIndex < this.fetchers.size() - 1) {
            this.currentIndex++;
            loadData(this.priority, this.callback);
        } else {
            com.bumptech.glide.util.Preconditions.checkNotNull(this.errors);
            // The errors are copied because the original list returns to the pool in cleanup and
            // may be reused.
            this.callback.onLoadFailed(new GlideException("Fetch failed", new ArrayList(this.errors)));
        }
    }

    @Override
    public final void onDataReady(Object data) {
        // A null result counts as a miss and moves on without adding to the error list.
        if (data != null) {
            this.callback.onDataReady(data);
        } else {
            startNextOrFail();
        }
    }
}
