/*
 * Derives a bar series' y range from its entries. The constructor feeds each entry's value number
 * through calcMinMax, widening yMin and yMax from DataSet's inverted start. A series with no
 * entries keeps that inverted range. AlertData later reads the range, or the axis limits in its
 * place.
 */
package chart;

import java.util.List;
import java.util.Objects;

/**
 * One series of bars (ChartPoint entries). axisMinimum/axisMaximum, when set, fix that side of
 * the graph's range whatever the data.
 */
public final class BarChartSeries extends DataSet {

    public Float axisMaximum;

    public Float axisMinimum;

    public BarChartSeries(List entries) {
        super(entries);
        for (Object entry : entries) {
            calcMinMax((Entry) entry);
        }
    }

    @Override
    public void calcMinMax(Entry entry) {
        float number = ((ChartPoint) entry).value.number;
        if (number < yMin) {
            yMin = number;
        }
        if (number > yMax) {
            yMax = number;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        BarChartSeries that = (BarChartSeries) o;
        // Equality covers the entries and both limits, so changing only a limit still makes the
        // graph data unequal.
        return Objects.equals(entries, that.entries)
                && Objects.equals(axisMinimum, that.axisMinimum)
                && Objects.equals(axisMaximum, that.axisMaximum);
    }

    @Override
    public int hashCode() {
        return Objects.hash(entries, axisMinimum, axisMaximum);
    }
}
