package chart;

import java.util.Objects;

/**
 * One bar: its x-axis label, its value (number and value label) and its fill colour.
 */
public final class ChartPoint extends Entry {

    public final ChartValue value;

    /** Fill colour of the bar (ARGB); 0 leaves the graph's default colour. */
    public int color;

    public ChartPoint(String label, ChartValue value) {
        this.label = label;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ChartPoint that = (ChartPoint) o;
        return color == that.color
                && Objects.equals(String.valueOf(label), String.valueOf(that.label))
                && value.number == that.value.number
                && Objects.equals(String.valueOf(value.label), String.valueOf(that.value.label));
    }

    @Override
    public int hashCode() {
        return Objects.hash(String.valueOf(label), value.number, String.valueOf(value.label), color);
    }
}
