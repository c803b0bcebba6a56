/*
 * Chart container whose graph is a LineChartView; each setter writes straight into that view's
 * fields or paints. None of these setters redraws by itself, so changes appear on the view's next
 * draw. createGraph hands the view this container, which the view reads for visible bounds and the
 * scroll viewer.
 */
package chart;

import android.content.Context;
import android.view.View;

public final class LineChart
        extends ChartContainer {

    @Override
    public final ChartView createGraph(Context context) {
        return new LineChartView(this, context);
    }

    @Override
    public LineChartView getGraph() {
        return (LineChartView) super.getGraph();
    }

    @Override
    public LineData getData() {
        // The data lives on the view, so this returns whatever was last given to setData, cast to
        // LineData.
        return (LineData) this.getGraph().data;
    }

    public void setData(LineData data) {
        this.getGraph().setData(data);
    }

    @Override
    public void setData(AlertLoader data) {
        // Any AlertLoader that is not a LineData fails here with a ClassCastException.
        setData((LineData) data);
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener listener) {
        ((LineChartView) this.getGraph()).setOnTouchListener(listener);
    }

    public void setDrawGridLines(boolean drawGridLines) {
        ((LineChartView) this.getGraph()).drawGridLines = drawGridLines;
    }

    public void setDrawDotLine(boolean drawDotLine) {
        ((LineChartView) this.getGraph()).drawDotLine = drawDotLine;
    }

    public void setDrawDotPoints(boolean drawDotPoints) {
        ((LineChartView) this.getGraph()).drawDotPoints = drawDotPoints;
    }

    /**
     * gridPaint takes backgroundLineColor only when the view is built, so the paint must be
     * updated too or grid lines keep the old colour.
     */
    public void setBackgroundLineColor(int backgroundLineColor) {
        this.getGraph().backgroundLineColor = backgroundLineColor;
        if (this.getGraph().gridPaint != null) {
            this.getGraph().gridPaint.setColor(this.getGraph().backgroundLineColor);
        }
    }

    public void setDrawGraphBackground(boolean drawGraphBackground) {
        ((LineChartView) this.getGraph()).drawGraphBackground = drawGraphBackground;
    }

    public void setDrawSeriesLabels(boolean seriesLabels) {
        ((LineChartView) this.getGraph()).drawSeriesLabels = seriesLabels;
    }

    public LineChart(Context context) {
        super(context);
    }

}
