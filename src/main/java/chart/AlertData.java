package chart;

import java.util.Objects;

/**
 * Bar-graph data: one series of coloured bars (BarChartSeries) under a title. key and name are the
 * title, so a list of graphs keeps a graph's row while its bars change.
 */
public final class AlertData extends AlertLoader {

    /** Title shown above the graph. */
    public final CharSequence text;

    public AlertData(String label, BarChartSeries set) {
        super(new Object[]{set});
        this.name = label;
        this.key = label;
        this.text = label;
    }

    public BarChartSeries getSeries() {
        return (BarChartSeries) getSet(0);
    }

    /** A set's fixed axis limit replaces its own data on that side, as in LineData. */
    @Override
    public void calcMinMax(DataSet dataSet) {
        BarChartSeries series = (BarChartSeries) dataSet;
        float max = series.axisMaximum != null ? series.axisMaximum : series.yMax;
        float min = series.axisMinimum != null ? series.axisMinimum : series.yMin;
        if (yMax < max) {
            yMax = max;
        }
        if (yMin > min) {
            yMin = min;
        }
    }

    /** Same title and the same bars (labels, values and colours). */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AlertData that = (AlertData) o;
        return Objects.equals(name, that.name) && Objects.equals(sets, that.sets);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, sets);
    }
}
