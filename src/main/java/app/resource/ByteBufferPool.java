package app.resource;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;

/** Byte buffers kept for reuse; a buffer is taken when free and given back after use. */
public final class ByteBufferPool {
    private final ArrayDeque<ByteBuffer> free = new ArrayDeque<>();

    /** A free buffer of at least size bytes, or a new one. */
    public synchronized ByteBuffer obtain(int size) {
        ByteBuffer buffer = free.poll();
        if (buffer == null || buffer.capacity() < size) {
            buffer = ByteBuffer.allocate(size);
        }
        buffer.clear();
        return buffer;
    }

    public synchronized void release(ByteBuffer buffer) {
        free.offer(buffer);
    }
}
