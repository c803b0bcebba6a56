package chart;

/**
 * A chart that can tell which entry column lies under an x position (for taps on the chart).
 */
public interface IndexedChart {

    /** Index of the entry at x, or -1 when there is none. */
    int indexAt(float x);
}
