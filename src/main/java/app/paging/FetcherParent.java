package app.paging;

import kotlinx.coroutines.flow.Flow;

/** A stream of paging events that can be shared: config is the flow of its page events. */
public final class FetcherParent {
    public final Flow config;

    public FetcherParent(Flow config) {
        this.config = config;
    }
}
