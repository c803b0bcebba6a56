/*
 * Series of LabeledEntry values with optional fixed y limits and a colour list, by default shared
 * by all sets.
 */
package chart;

import java.util.ArrayList;
import java.util.List;

public final class LineDataSet extends DataSet {

    public static final List DEFAULT_COLORS = kotlin.collections.ArraysKt.asList(new Integer[]{-16748352, -14634326, -6632142});

    public Float axisMaximum;

    public Float axisMinimum;

    public List colors;

    public LineDataSet(ArrayList entries) {
        super(entries);
        this.colors = DEFAULT_COLORS;
    }

    @Override
    public final void calcMinMax(Entry entry) {
        // yMin or yMax follows entry values only on a side without a fixed limit; LineData uses
        // the limit for that side.
        LabeledEntry e = (LabeledEntry) entry;
        if (axisMinimum == null) {
            float num = e.value.number;
            if (num < yMin) {
                yMin = e.value.number;
            }
        }

        if (axisMaximum == null) {
            float num = e.value.number;
            if (num > yMax) {
                yMax = e.value.number;
            }
        }

    }

    public final int getColor(int index) {
        // Wraps around the list: with three colours, index 4 picks colours.get(1).
        return ((Number) colors.get(index % colors.size())).intValue();
    }
}
