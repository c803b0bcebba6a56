package chart;

import android.content.Context;
import android.graphics.RectF;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

/**
 * Holds one graph in a horizontal scroll viewer. visibleBounds caches the graph area currently in
 * view; the graph clears it (through invalidate) whenever the viewer scrolls.
 */
public abstract class ChartContainer extends FrameLayout {

    public final RectF visibleBounds = new RectF();

    private final HorizontalScrollView scrollViewer;

    private final ChartView graph;

    public ChartContainer(Context context) {
        super(context);
        scrollViewer = new HorizontalScrollView(context);
        scrollViewer.setHorizontalScrollBarEnabled(false);
        scrollViewer.setFillViewport(true);
        graph = createGraph(context);
        scrollViewer.addView(graph, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(scrollViewer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        scrollViewer.setOnScrollChangeListener((v, x, y, oldX, oldY) -> graph.invalidate());
    }

    public abstract ChartView createGraph(Context context);

    public ChartView getGraph() {
        return graph;
    }

    public HorizontalScrollView getScrollViewer() {
        return scrollViewer;
    }

    public AlertLoader getData() {
        return graph.data;
    }

    public abstract void setData(AlertLoader data);

    /** A new viewer width changes how far the entries are stretched. */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        post(() -> {
            graph.updateScale();
            graph.onDataChanged();
            graph.requestLayout();
        });
    }
}
