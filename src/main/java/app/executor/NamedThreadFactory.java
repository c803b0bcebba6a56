/*
 * Thread factory that lets a delegate factory build each thread around a wrapped runnable, then
 * renames the thread with a numbered name. The name counter lives in an AtomicInteger, so
 * concurrent callers still get distinct numbers.
 */
package app.executor;

import androidx.appcompat.widget.j_2;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {

    public final ThreadFactory delegate;
    public final String threadName;
    public final AtomicInteger threadCount = new AtomicInteger();
    public final ExceptionHandler handler;
    public final boolean daemon;

    public NamedThreadFactory(
            ThreadFactory delegate, String threadName, boolean daemon) {
        this.delegate = delegate;
        this.threadName = threadName;
        // Every instance gets the shared default handler; the constructor offers no way to pass
        // another.
        this.handler = ExceptionHandler.DEFAULT_HANDLER;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        j_2 wrapped =
                new j_2(
                        18, this, runnable);
        // The delegate builds the thread from the wrapped runnable, not the raw one.
        Thread result = delegate.newThread(wrapped);
        // With threadName "source", the first thread is named "glide-source-thread-0" and the next
        // "glide-source-thread-1".
        result.setName("glide-" + threadName + "-thread-" + threadCount.getAndIncrement());
        return result;
    }
}
