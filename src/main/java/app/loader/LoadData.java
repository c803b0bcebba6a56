/*
 * Carries what a load needs: the key that identifies the source and the fetcher that reads it,
 * with an empty list of alternate keys.
 */
package app.loader;

import java.util.Collections;
import java.util.List;

import com.bumptech.glide.load.Key;

public final class LoadData {

    public final com.bumptech.glide.load.data.DataFetcher fetcher;
    public final Key         sourceKey;
    public final List        alternateKeys;

    public LoadData(Key sourceKey, com.bumptech.glide.load.data.DataFetcher fetcher) {
        // Every instance gets the shared empty list, so no constructor argument can add alternate
        // keys; the null checks stop a load from starting without a key or fetcher.
        List list = Collections.emptyList();
        com.bumptech.glide.util.Preconditions.checkNotNull(sourceKey);
        this.sourceKey = sourceKey;
        com.bumptech.glide.util.Preconditions.checkNotNull(list);
        this.alternateKeys = list;
        com.bumptech.glide.util.Preconditions.checkNotNull(fetcher);
        this.fetcher = fetcher;
    }
}
