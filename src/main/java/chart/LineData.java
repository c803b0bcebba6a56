/*
 * Combined data for a line chart; calcMinMax folds one set's y range into the shared yMax and
 * yMin, which LineChartView uses to place points vertically. The shared range only widens.
 */
package chart;

import java.util.List;

public final class LineData extends AlertLoader {

    public LineData(String name, List sets) {
        super(sets);
        this.name = name;
    }

    @Override
    public final void calcMinMax(DataSet dataSet) {
        LineDataSet entrySet = (LineDataSet) dataSet;
        // Without axis limits, the set's own data extremes widen the shared range.
        if (entrySet.axisMinimum == null && entrySet.axisMaximum == null) {
            float setMax = entrySet.yMax;
            if (this.yMax < setMax) {
                this.yMax = setMax;
            }

            float setMin = entrySet.yMin;
            if (this.yMin > setMin) {
                this.yMin = setMin;
            }
        } else {
            // A fixed axisMaximum or axisMinimum replaces the set's data extreme on that side,
            // e.g. set yMax 40 with axisMaximum 100 lifts a lower shared yMax to 100.
            Float axisMaximum = entrySet.axisMaximum;
            if (axisMaximum != null) {
                if (this.yMax < axisMaximum) {
                    this.yMax = entrySet.axisMaximum;
                }
            } else {
                float setMax = entrySet.yMax;
                if (this.yMax < setMax) {
                    this.yMax = setMax;
                }
            }

            Float axisMinimum = entrySet.axisMinimum;
            if (axisMinimum != null) {
                if (this.yMin > axisMinimum) {
                    this.yMin = entrySet.axisMinimum;
                }
            } else {
                float setMin = entrySet.yMin;
                if (this.yMin > setMin) {
                    this.yMin = setMin;
                }
            }
        }

    }
}
