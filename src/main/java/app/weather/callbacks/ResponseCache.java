package app.weather.callbacks;

/**
 * A cache that a coroutine body (ClearCacheContinuation) can empty.
 */
public interface ResponseCache {

    void clear();
}
