package yf;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Collection helpers. */
public final class q_2 {
    private q_2() {
    }

    /** The first element; throws NoSuchElementException for an empty list. */
    public static Object J0(List list) {
        return CollectionsKt.first(list);
    }

    /** A copy of the elements as a list. */
    public static List h1(Iterable iterable) {
        return CollectionsKt.toList(iterable);
    }
}
