package chart;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Scrolling bar chart: holds a BarGraphView and the drawing options it reads. The options take
 * effect on the next layout or draw.
 */
public final class BarChartView extends BarChartLayout {

    /** Draw each bar's value label above the bar. */
    public boolean drawDataLabels = true;

    /** Draw the entries' icons above the x-axis labels. */
    public boolean drawIconLabels = true;

    /** Colour of the x-axis labels; 0 keeps the text paint's colour. */
    public int bottomTextColor;

    /** Size of the x-axis labels in pixels; 0 keeps the text paint's size. */
    public float bottomTextSize;

    /** Stretch the bars so the graph fills the viewer's width. */
    public boolean fillParentWidth = true;

    private boolean scrollingEnabled = true;

    public BarChartView(Context context) {
        super(context);
        // While scrolling is off, the viewer swallows its drags (taps still reach the graph).
        getScrollViewer().setOnTouchListener((View v, MotionEvent event) ->
                !scrollingEnabled && event.getActionMasked() == MotionEvent.ACTION_MOVE);
    }

    @Override
    public ChartView createGraph(Context context) {
        return new BarGraphView(this, context);
    }

    @Override
    public BarGraphView getGraph() {
        return (BarGraphView) super.getGraph();
    }

    /** Null clears the graph; data other than AlertData throws ClassCastException. */
    @Override
    public void setData(AlertLoader data) {
        getGraph().setData((AlertData) data);
    }

    /** Taps are handled on the graph, in graph coordinates (the scroll offset included). */
    @Override
    public void setOnTouchListener(View.OnTouchListener listener) {
        getGraph().setOnTouchListener(listener);
    }

    /** Index of the bar at x (graph coordinates), or -1. */
    public int indexAt(float x) {
        return getGraph().indexAt(x);
    }

    /** Widest the stretched graph may grow; 0 or less means no limit. */
    public void setGraphMaxWidth(int maxWidth) {
        getGraph().graphMaxWidth = maxWidth;
        getGraph().requestLayout();
    }

    public void setIconSize(float size) {
        getGraph().iconSize = size;
        getGraph().requestLayout();
    }

    public void setScrollingEnabled(boolean enabled) {
        this.scrollingEnabled = enabled;
    }

    public boolean isScrollingEnabled() {
        return scrollingEnabled;
    }
}
