package yf;

import java.util.List;

import kotlin.collections.ArraysKt;

/** Collection helpers. */
public final class m_2 {
    private m_2() {
    }

    /** The elements after the first two (a stack trace without its two innermost frames). */
    public static <T> List<T> t0(T[] array) {
        return ArraysKt.drop(array, 2);
    }
}
