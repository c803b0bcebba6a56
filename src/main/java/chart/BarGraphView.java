/*
 * Renders a single-series bar chart inside a BarChartView's scroll viewer. Setting data runs
 * resetValues, then recalculate. recalculate measures every value and axis label to choose one
 * column width, sets the x positions and calls onDataChanged to rebuild the bar rectangles. On a
 * size change, updateScale widens the columns to fill the viewer and onDataChanged places the bars
 * again. onDraw paints from the cached bars and draws nothing until their count matches the
 * series.
 */
package chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;

import java.util.ArrayList;

/**
 * Draws one series of bars: value labels above the bars, x-axis labels (and icons) below them.
 * Entry columns are sized in recalculate, spread over the viewer in updateScale and the bars
 * placed in onDataChanged.
 */
public final class BarGraphView extends ChartView {

    /**
     * Options are read from it on each layout and draw; a null container counts as every option
     * on, the text paint's own style, and this view's own width to fill.
     */
    public final BarChartView container;

    public final Paint barPaint;

    /**
     * A copy of textPaint, restyled from the container's bottom text options by
     * applyBottomTextStyle before each measure and each draw.
     */
    public final Paint bottomTextPaint;

    /** Bar rectangles, one per entry of the series. */
    public final ArrayList bars = new ArrayList();

    /** Widest the stretched graph may grow; 0 or less means no limit. */
    public int graphMaxWidth;

    private final float barCornerRadius;

    /**
     * Floor for both the measured column width and each drawn bar's width.
     */
    private final float minBarWidth;

    public BarGraphView(BarChartView container, Context context) {
        super(context);
        this.container = container;
        barCornerRadius = dp(2.0F);
        minBarWidth = dp(12.0F);
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setStyle(Paint.Style.FILL);
        bottomTextPaint = new Paint(textPaint);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private BarChartSeries series() {
        // Only the first set is drawn; this is null when there is no data or no set has an entry.
        return isEmpty() ? null : (BarChartSeries) data.getSet(0);
    }

    private boolean showIcons() {
        return hasIcons && (container == null || container.drawIconLabels);
    }

    private boolean showDataLabels() {
        return container == null || container.drawDataLabels;
    }

    /** Clears the metrics and bars; the next setData rebuilds them. */
    public void reset() {
        resetValues();
        invalidate();
    }

    @Override
    public void resetValues() {
        super.resetValues();
        bars.clear();
        // The base reset leaves these two, and recalculate only ever grows labelDescent, so
        // without clearing it the old data's descent would persist.
        labelDescent = 0;
        entryWidth = 0.0F;
    }

    /** Top of the bar area, leaving room above for the value labels. */
    public float getGraphTop() {
        float top = margin;
        if (showDataLabels()) {
            // Leaves room for one value label line above the tallest bar: margin 8, label height
            // 12, descent 3 and gap 4 (pixels) put the top at 27.
            top += labelHeight + labelDescent + labelGap;
        }
        return top;
    }

    /** Bottom of the bar area, leaving room below for the x labels and the icons. */
    public float getGraphBottom() {
        // Height 200, margin 8, label 12, descent 3 and gap 4 give 173; a 24-pixel icon row lowers
        // it to 145.
        float bottom = height - margin - labelHeight - labelDescent - labelGap;
        if (showIcons()) {
            bottom -= iconSize + labelGap;
        }
        return bottom;
    }

    private void applyBottomTextStyle() {
        bottomTextPaint.set(textPaint);
        if (container != null && container.bottomTextSize > 0.0F) {
            bottomTextPaint.setTextSize(container.bottomTextSize);
        }
        if (container != null && container.bottomTextColor != 0) {
            bottomTextPaint.setColor(container.bottomTextColor);
        }
    }

    /** Measures the value and axis labels to size an entry column, then rebuilds the positions. */
    @Override
    public void recalculate() {
        applyBottomTextStyle();
        BarChartSeries series = series();
        if (series != null) {
            Rect rect = new Rect();
            // The widest label of either kind sets one width for every column, never below
            // minBarWidth; labelHeight and labelDescent likewise keep the largest seen.
            float widest = minBarWidth;
            for (Object item : series.entries) {
                ChartPoint point = (ChartPoint) item;
                if (point.value != null && point.value.label != null) {
                    String valueLabel = point.value.label.toString();
                    textPaint.getTextBounds(valueLabel, 0, valueLabel.length(), rect);
                    widest = Math.max(widest, rect.width());
                    labelHeight = Math.max(labelHeight, rect.height());
                    // rect.bottom is how far the text reaches below its baseline.
                    labelDescent = Math.max(labelDescent, Math.abs(rect.bottom));
                }
                if (point.label != null) {
                    String label = point.label.toString();
                    bottomTextPaint.getTextBounds(label, 0, label.length(), rect);
                    widest = Math.max(widest, rect.width());
                    labelHeight = Math.max(labelHeight, rect.height());
                    labelDescent = Math.max(labelDescent, Math.abs(rect.bottom));
                }
            }
            // Adds 16dp of padding, so a 30-pixel widest label at density 1 gives 46-pixel
            // columns.
            entryWidth = widest + dp(16.0F);
        } else {
            entryWidth = 0.0F;
        }
        preferredEntryWidth = entryWidth;
        labelSpacing = 0.0F;
        // hasIcons must be set before onDataChanged, because getGraphBottom reserves the icon row
        // from it.
        updateLabelMetrics();
        updateXPositions();
        onDataChanged();
        postInvalidate();
    }

    @Override
    public int getGraphExtentWidth() {
        return Math.round(entryWidth * getMaxEntryCount());
    }

    @Override
    public int getPreferredWidth() {
        return Math.round(preferredEntryWidth * getMaxEntryCount());
    }

    /**
     * With fillParentWidth, spare viewer width (up to graphMaxWidth) is spread over the bars.
     */
    @Override
    public void updateScale() {
        preferredEntryWidth = entryWidth;
        int count = getMaxEntryCount();
        if (count > 0 && (container == null || container.fillParentWidth)) {
            // The viewer's width, not the graph's own, is the width to fill, capped by
            // graphMaxWidth.
            int target = container != null ? container.getScrollViewer().getMeasuredWidth() : getMeasuredWidth();
            if (graphMaxWidth > 0) {
                target = Math.min(target, graphMaxWidth);
            }
            // Spare width is split evenly: a 400-pixel viewer over 5 columns of 46 (230) adds 34
            // to each, giving 80; a narrower viewer adds nothing and the graph scrolls instead.
            float extra = (target - getGraphExtentWidth()) / (float) count;
            if (extra > 0.0F) {
                preferredEntryWidth += extra;
            }
        }
        updateXPositions();
    }

    /** Left edge of each entry column, plus one past the last. */
    private void updateXPositions() {
        xPositions.clear();
        int count = getMaxEntryCount();
        // count + 1 edges, so column i spans xPositions[i] to xPositions[i + 1].
        for (int index = 0; index < count + 1; index++) {
            xPositions.add(Float.valueOf(preferredEntryWidth * index + labelSpacing));
        }
    }

    /** Places one bar per entry, scaled between the graph's yMin (or 0) and yMax. */
    @Override
    public void onDataChanged() {
        bars.clear();
        BarChartSeries series = series();
        // Positions built for fewer entries leave the bars empty, and onDraw then skips drawing.
        if (series == null || xPositions.size() < series.getEntryCount() + 1) {
            return;
        }
        float top = getGraphTop();
        float bottom = getGraphBottom();
        // The scale always reaches down to zero; max is the graph's range, which AlertData may
        // take from axisMaximum.
        float min = Math.min(0.0F, data.yMin);
        float max = data.yMax;
        // Each bar takes half its column, but at least minBarWidth, centred by equal gaps: an
        // 80-pixel column gets a 40-pixel bar with 20 on each side; a column narrower than
        // minBarWidth gets no gap.
        float gap = Math.max(0.0F, (preferredEntryWidth - Math.max(minBarWidth, preferredEntryWidth / 2.0F)) / 2.0F);
        for (int index = 0; index < series.getEntryCount(); index++) {
            ChartPoint point = (ChartPoint) series.getEntry(index);
            // A flat range (max not above min) gives every bar zero height; values outside the
            // range are clamped to the bottom or the top.
            float fraction = max > min ? (point.value.number - min) / (max - min) : 0.0F;
            fraction = Math.max(0.0F, Math.min(1.0F, fraction));
            float left = (Float) xPositions.get(index) + gap;
            float right = (Float) xPositions.get(index + 1) - gap;
            float barTop = bottom - (bottom - top) * fraction;
            bars.add(new RectF(left, barTop, right, bottom));
        }
    }

    /** Index of the bar column at x (graph coordinates), or -1. */
    public int indexAt(float x) {
        int count = getMaxEntryCount();
        if (count == 0 || preferredEntryWidth <= 0.0F) {
            return -1;
        }
        // With labelSpacing 0, x 170 over 80-pixel columns falls in column 2; an x before the
        // first or past the last column gives -1.
        int index = (int) Math.floor((x - labelSpacing) / preferredEntryWidth);
        return index >= 0 && index < count ? index : -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        BarChartSeries series = series();
        if (series == null || bars.size() != series.getEntryCount()) {
            return;
        }
        applyBottomTextStyle();
        int defaultColor = textPaint.getColor();
        // All axis labels share one baseline, with their descent kept above the bottom margin.
        float labelBaseline = height - margin - labelDescent;
        for (int index = 0; index < bars.size(); index++) {
            ChartPoint point = (ChartPoint) series.getEntry(index);
            RectF bar = (RectF) bars.get(index);
            float centerX = bar.centerX();

            barPaint.setColor(point.color != 0 ? point.color : defaultColor);
            // A zero-height bar draws nothing, but its labels are still drawn.
            if (bar.height() > 0.0F) {
                canvas.drawRoundRect(bar, barCornerRadius, barCornerRadius, barPaint);
            }

            if (showDataLabels() && point.value.label != null) {
                String valueLabel = point.value.label.toString();
                float width = textPaint.measureText(valueLabel);
                // The value label is centred over its bar, with its descent kept labelGap clear of
                // the bar top.
                canvas.drawText(valueLabel, centerX - width / 2.0F, bar.top - labelGap - labelDescent, textPaint);
            }

            if (point.label != null && !TextUtils.isEmpty(point.label)) {
                String label = point.label.toString();
                float width = bottomTextPaint.measureText(label);
                canvas.drawText(label, centerX - width / 2.0F, labelBaseline, bottomTextPaint);
            }

            Drawable icon = point.icon;
            if (showIcons() && icon != null) {
                int size = (int) iconSize;
                // The icon sits one label height and one gap above the axis baseline, inside the
                // row getGraphBottom reserved.
                float iconTop = labelBaseline - labelHeight - labelGap - size;
                icon.setBounds(0, 0, size, size);
                startAnimation(icon);
                canvas.save();
                // The bounds start at 0,0, so the canvas is moved to the icon's place and restored
                // for the next entry.
                canvas.translate(centerX - size / 2.0F, iconTop);
                icon.draw(canvas);
                canvas.restore();
            }
        }
    }
}
