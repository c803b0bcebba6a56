package app.paging;

import kotlin.coroutines.Continuation;

/** Makes a new paging source, suspending while it is built. */
public interface Creator {
    Object create(Continuation continuation);
}
