package chart;

/**
 * A plotted y value and the text shown for it.
 */
public final class ChartValue {

    public final float number;

    public final CharSequence label;

    public ChartValue(float number, CharSequence label) {
        this.number = number;
        this.label = label;
    }
}
