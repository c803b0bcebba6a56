package vb;

/**
 * Chart geometry helpers.
 */
public final class c_2 {
    private c_2() {
    }

    /**
     * The y pixel of a value at fraction (0 bottom, 1 top) of the range between the graph's top
     * and bottom edges, measured up from base: top 0, bottom 100, fraction 0.4, base 100 give 60.
     */
    public static float c(float top, float bottom, float fraction, float base) {
        return base - fraction * (bottom - top);
    }
}
