/*
 * Draws line series on a horizontally scrolling canvas, with grid lines, x-axis labels and icons,
 * value labels, point dots and a legend of coloured boxes. recalculate measures label text to size
 * entry columns and pick the y label step, then builds x positions (updateGridLines) before grid
 * rows and point coordinates (updateGridAndPoints), which read those x positions. onDraw uses only
 * the cached gridLines, xPositions and seriesPoints, and culls against the container's
 * visibleBounds, which invalidate clears so the next draw rebuilds it from the scroll viewer.
 * onDataChanged rebuilds rows and points without remeasuring text.
 */
package chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import android.util.TypedValue;
import java.util.Locale;

public final class LineChartView extends ChartView {

    /**
     * Reused for each series' stroke and rewound at the start of every series in onDraw.
     */
    public final Path linePath;

    /**
     * Closed area under a series, built and filled only when drawGraphBackground is set; rewound
     * per series like linePath.
     */
    public final Path fillPath;

    /**
     * Takes the current series colour with alpha 153 of 255, set per series in onDraw.
     */
    public final Paint fillPaint;

    public final Paint linePaint;

    /**
     * Ten pixels on, five off; applied to grid lines only when drawDotLine is set.
     */
    public final DashPathEffect dashEffect;

    public final Paint labelBoxPaint;

    /**
     * Y coordinates of horizontal grid rows, gridLineCount + 1 of them, running from graph top
     * down to graph bottom.
     */
    public final ArrayList gridLines;

    /**
     * One list of Dot per data set, in set order; the inner lists are reused between updates and
     * trimmed to each set's entry count.
     */
    public final ArrayList seriesPoints;
    /**
     * Radius of the inner, alpha-reduced circle on each point (2 dp); dotRadius is the outer,
     * solid one (5 dp).
     */
    public final float dotInnerRadius;
    public final float dotRadius;

    public final Paint dotFillPaint;
    /**
     * Gets backgroundLineColor at construction; LineChart.setBackgroundLineColor updates both.
     */
    public final Paint gridPaint;
    public final Paint dotStrokePaint;
    /**
     * Sixteen dp: series paths run this far past the visible edges, and it is also the
     * CornerPathEffect radius of both series paints.
     */
    public final float padding;
    /**
     * Only every yLabelStep-th horizontal row, counted from the bottom, is drawn; recalculate sets
     * it to a power of ten.
     */
    public int yLabelStep;
    public int backgroundLineColor;
    public boolean drawGridLines;
    public boolean drawDotLine;
    public boolean drawDotPoints;
    public boolean drawGraphBackground;
    public boolean drawSeriesLabels;

    /**
     * Owning chart, read for visibleBounds and the scroll viewer when culling, stretching and
     * drawing.
     */
    public final LineChart container;

    /**
     * Bottom of the plot area: height minus margin, label height and descent, truncated, then
     * minus the icon size (or the line stroke width when there are no icons) and labelGap,
     * truncated again. Example: height 400, margin 16, labelHeight 20, descent 4 gives 360; stroke
     * 4 and gap 8 give 348.
     */
    public final float getGraphBottom() {
        int bottom = (int) (this.height - (this.margin + this.labelHeight + (float) this.labelDescent));
        return (float) ((int) ((float) bottom - ((this.hasIcons ? this.iconSize : this.linePaint.getStrokeWidth()) + this.labelGap)));
    }

    @Override
    public final void invalidate() {
        // Clearing visibleBounds makes the next onDraw recompute it from the scroll viewer's
        // current scroll position and size.
        this.setMinimumWidth(0);
        this.container.visibleBounds.setEmpty();
        super.invalidate();
    }

    /**
     * Top of the plot area: getTop() plus a band of two label heights, two descents and the
     * margin; with series labels the band is added twice to leave room for the legend. Example:
     * descent 4, labelHeight 20, margin 16 gives a 64 px band, so 64 without and 128 with series
     * labels when getTop() is 0.
     */
    public final float getGraphTop() {
        int top = this.getTop();
        if (this.drawSeriesLabels) {
            top = (int) (this.labelDescent * 2.0F + (this.labelHeight * 2.0F + this.margin) + top);
        }
        return (float) ((int) (this.labelDescent * 2.0F + (this.labelHeight * 2.0F + this.margin) + (float) top));
    }

    @Override
    public final void updateScale() {
        // Starts from the measured column width and widens it only when the graph is narrower than
        // the scroll viewer and stretchToFit is set. Example: viewer 600 px, extent 400 px, 4
        // entries gives 50 px more per column.
        this.preferredEntryWidth = this.entryWidth;
        int measuredWidth = this.container.getScrollViewer().getMeasuredWidth();
        if (this.getGraphExtentWidth() < measuredWidth) {
            float extraWidth = (float) (measuredWidth - this.getGraphExtentWidth()) / this.getMaxEntryCount();
            if (this.stretchToFit && extraWidth > 0.0F) {
                this.preferredEntryWidth += extraWidth;
            }
        }
        // x positions depend on preferredEntryWidth, so they are rebuilt after it changes.
        this.updateGridLines();
    }

    @Override
    public final void resetValues() {
        // gridLineCount returns to its minimum of 4, the floor that updateGridAndPoints grows
        // from.
        this.gridLines.clear();
        this.seriesPoints.clear();
        this.labelDescent = 0;
        this.entryWidth = 0.0F;
        this.xLabelStep = 1;
        this.gridLineCount = 4;
        super.resetValues();
    }

    /**
     * Measures every value label and entry label across all sets to size the entry column
     * (entryWidth), the left inset of x positions (labelSpacing), label height and descent, and
     * the y label step, then rebuilds positions, rows and points and schedules a redraw.
     * entryWidth and labelSpacing only grow here; resetValues zeroes entryWidth.
     */
    @Override
    public final void recalculate() {
        float maxExtent = 0.0F;
        if (!this.isEmpty()) {
            float maxWidth = 0.0F;
            Rect rect = new Rect();
            Iterator iterator = ((LineData) data).sets.iterator();
            while (iterator.hasNext()) {
                LineDataSet dataSet = (LineDataSet) iterator.next();
                Iterator it = dataSet.entries.iterator();
                while (it.hasNext()) {
                    LabeledEntry entry = (LabeledEntry) it.next();
                    // maxWidth tracks the largest entry value across all sets, not a text width;
                    // it only feeds the y label step.
                    if (maxWidth < entry.value.number) {
                        maxWidth = (float) entry.value.number;
                    }
                    String valLabel = entry.value.label.toString();
                    textPaint.getTextBounds(valLabel, 0, valLabel.length(), rect);

                    if (maxExtent < (float) rect.width()) {
                        maxExtent = (float) rect.width();
                    }
                    if (entryWidth < maxExtent) {
                        entryWidth = maxExtent;
                    }
                    // labelSpacing grows to two thirds of the widest label seen so far, e.g. a 60
                    // px label gives 40 px.
                    float by = maxExtent / 1.5F;
                    if (labelSpacing < by) {
                        labelSpacing = by;
                    }
                    // Entry labels raise labelHeight, labelDescent (rect.bottom is the part below
                    // the baseline) and maxExtent; their width reaches entryWidth through the
                    // check after the loop.
                    CharSequence cs = entry.label;
                    if (cs != null) {
                        String label = cs.toString();
                        textPaint.getTextBounds(label, 0, label.length(), rect);
                        if (labelHeight < (float) rect.height()) {
                            this.labelHeight = (float) rect.height();
                        }
                        if (maxExtent < (float) rect.width()) {
                            maxExtent = (float) rect.width();
                        }
                        if (labelDescent < Math.abs(rect.bottom)) {
                            this.labelDescent = Math.abs(rect.bottom);
                        }
                    }
                }

                // Reset per set, but maxWidth carries across sets, so the final step reflects the
                // largest value overall: the smallest power of ten not below maxWidth / 10.
                // Example: 250 gives 25, so the step goes 1, 10, 100.
                this.yLabelStep = 1;
                while (maxWidth / 10.0F > (float) this.yLabelStep) {
                    this.yLabelStep *= 10;
                }
            }

            if (this.entryWidth < maxExtent) {
                this.entryWidth = maxExtent;
            }
            float deviated = maxExtent / 1.5F;
            if (labelSpacing < deviated) {
                labelSpacing = deviated;
            }

            // Adds 16 dp, in pixels, to every entry column.
            this.entryWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0F, this.getContext().getResources().getDisplayMetrics()) + this.entryWidth;
            // Drops any earlier stretch; updateScale may widen it again.
            this.preferredEntryWidth = this.entryWidth;
        } else {
            // labelHeight and labelSpacing keep their previous values here.
            this.labelDescent = 0;
            this.entryWidth = 0.0F;
            this.gridLineCount = 4;
        }

        // updateGridLines must run before updateGridAndPoints, because each point takes its x from
        // xPositions by entry index.
        this.updateLabelMetrics();
        this.updateGridLines();
        this.updateGridAndPoints();
        this.postInvalidate();
    }

    @Override
    public final int getGraphExtentWidth() {
        // Rounded total width of all columns, e.g. 57.5 px times 3 entries gives 173.
        return Math.round(this.entryWidth * (float) this.getMaxEntryCount());
    }

    @Override
    public final int getPreferredWidth() {
        // Same as getGraphExtentWidth but with the stretched width from updateScale.
        return Math.round(this.preferredEntryWidth * (float) this.getMaxEntryCount());
    }

    @Override
    public final void onDataChanged() {
        // Label metrics and x positions stay as last computed; only rows and point coordinates are
        // rebuilt.
        this.updateGridAndPoints();
    }

    /**
     * Sizes and positions the horizontal grid rows, then maps every entry of every set to a Dot in
     * seriesPoints, reusing the existing inner lists.
     */
    public final void updateGridAndPoints() {
        AlertLoader data = this.data;
        List sets;
        if (data != null) {
            sets = ((LineData) data).sets;
        } else {
            sets = null;
        }

        if (sets != null && !sets.isEmpty()) {
            Iterator setIterator = sets.iterator();
            while (setIterator.hasNext()) {
                DataSet dataSet = (LineDataSet) setIterator.next();
                Iterator entryIterator = dataSet.entries.iterator();

                while (entryIterator.hasNext()) {
                    LabeledEntry entry = (LabeledEntry) entryIterator.next();
                    // gridLineCount only grows here: it becomes the largest of its current value,
                    // 4 and ceil(value) + 1 for each entry, e.g. 7.2 gives 9.
                    this.gridLineCount = Math.max(this.gridLineCount, Math.max(4, (int) Math.ceil(entry.value.number) + 1));
                }
            }
        } else {
            this.gridLineCount = 4;
        }

        ArrayList lines = this.gridLines;
        lines.clear();
        lines.ensureCapacity(this.gridLineCount);
        int lineIndex = 0;

        // Emits gridLineCount + 1 evenly spaced rows, both ends included; with 4 rows between top
        // 100 and bottom 500 that is 100, 200, 300, 400 and 500.
        while (true) {
            int count = this.gridLineCount;
            if (lineIndex >= count + 1) {
                break;
            }

            float offset = (this.getGraphBottom() - this.getGraphTop()) * ((float) lineIndex / count);
            lines.add(Float.valueOf(this.getGraphTop() + offset));
            ++lineIndex;
        }

        if (!this.isEmpty()) {
            ArrayList points = this.seriesPoints;
            // The outer list is rebuilt only when it is empty or its size differs from the set
            // count; otherwise the inner lists are updated in place.
            if (points.size() == 0 || points.size() != ((LineData) this.data).getSetCount()) {
                points.clear();

                for (int setIndex = 0; setIndex < ((LineData) this.data).getSetCount(); ++setIndex) {
                    points.add(new ArrayList());
                }
            }

            AlertLoader lineData = (LineData) this.data;
            float yMax = lineData.yMax;
            float yMin = lineData.yMin;
            float graphBottom = this.getGraphBottom();
            float graphTop = this.getGraphTop();

            for (int setIndex = 0; setIndex < ((LineData) this.data).getSetCount(); ++setIndex) {
                int pointCount;
                // Number of Dots already held for this set, used to decide between replacing and
                // appending below.
                if (((ArrayList) points.get(setIndex)).isEmpty()) {
                    pointCount = 0;
                } else {
                    pointCount = ((ArrayList) points.get(setIndex)).size();
                }

                DataSet entrySet = (LineDataSet) ((LineData) this.data).getSet(setIndex);
                if (pointCount > 0) {
                    ((ArrayList) points.get(setIndex)).ensureCapacity(entrySet.getEntryCount());
                }

                for (int entryIndex = 0; entryIndex < entrySet.getEntryCount(); ++entryIndex) {
                    // x comes from xPositions by entry index, so entries at the same index in
                    // different sets share a column.
                    float x = (Float) xPositions.get(entryIndex);
                    float y;
                    // With a flat range no fraction can be formed: 0 sits on the bottom, 100 on
                    // the top, and any other value halfway.
                    if (yMax == yMin) {
                        if (yMax == 0.0F) {
                            y = graphBottom;
                        } else if (yMax == 100.0F) {
                            y = graphTop;
                        } else {
                            y = graphTop + (graphBottom - graphTop) / 2.0F;
                        }
                    } else {
                        // The fraction (value - yMin) / (yMax - yMin) is passed with top and
                        // bottom, e.g. value 30 in a 10 to 50 range gives 0.5.
                        y = vb.c_2.c(graphTop, graphBottom, (((LabeledEntry) entrySet.getEntry(entryIndex)).value.number - yMin) / (yMax - yMin), graphBottom);
                    }

                    // Indexes already held are replaced, later ones appended.
                    if (entryIndex > pointCount - 1) {
                        ((ArrayList) points.get(setIndex)).add(new Dot(x, y));
                    } else {
                        ((ArrayList) points.get(setIndex)).set(entryIndex, new Dot(x, y));
                    }
                }

                // Drops trailing Dots left over from a longer earlier set, e.g. 5 held and 3
                // entries removes 2 from the end.
                int excess = ((ArrayList) points.get(setIndex)).size() - entrySet.getEntryCount();

                for (int removed = 0; removed < excess; ++removed) {
                    ((ArrayList) points.get(setIndex)).remove(((ArrayList) points.get(setIndex)).size() - 1);
                }
            }

        }
    }

    /**
     * Builds getMaxEntryCount() + 1 x positions, one past the last entry, at preferredEntryWidth *
     * index + labelSpacing; width 50 and spacing 10 give 10, 60, 110 and so on.
     */
    public final void updateGridLines() {
        ArrayList positions = this.xPositions;
        positions.clear();
        positions.ensureCapacity(this.getMaxEntryCount());

        for (int index = 0; index < this.getMaxEntryCount() + 1; ++index) {
            positions.add(Float.valueOf(this.preferredEntryWidth * (float) index + this.labelSpacing));
        }

    }

    /**
     * Paints in layers: grid, x labels and icons, then per series fill, stroke and value labels,
     * then dots, then the legend. Each element is skipped when it does not meet the visible
     * bounds.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        ChartContainer chartContainer = this.container;
        boolean boundsEmpty = chartContainer.visibleBounds.isEmpty();
        RectF bounds = chartContainer.visibleBounds;
        // The bounds stay cached until invalidate empties them, then are taken from the scroll
        // viewer's scroll offset and size.
        if (boundsEmpty) {
            float left = (float) chartContainer.getScrollViewer().getScrollX();
            float top = (float) chartContainer.getScrollViewer().getScrollY();
            int scrollX = chartContainer.getScrollViewer().getScrollX();
            float right = (float) (chartContainer.getScrollViewer().getWidth() + scrollX);
            int scrollY = chartContainer.getScrollViewer().getScrollY();
            bounds.set(left, top, right, (float) (chartContainer.getScrollViewer().getHeight() + scrollY));
        }

        if (!this.isEmpty()) {
            RectF tr = tempRect;
            if (this.drawGridLines) {
                this.gridPaint.setPathEffect(this.drawDotLine ? this.dashEffect : null);

                // One vertical line per x position, drawn only where it crosses the visible
                // bounds.
                for (int bi = 0; bi < xPositions.size(); ++bi) {
                    tr.set(((Float) xPositions.get(bi)).floatValue(), this.getGraphTop(), ((Float) xPositions.get(bi)).floatValue(), this.getGraphBottom());
                    if (RectF.intersects(tr, bounds)) {
                        canvas.drawLine((Float) xPositions.get(bi), this.getGraphTop(), (Float) xPositions.get(bi), this.getGraphBottom(), this.gridPaint);
                    }
                }

                this.gridPaint.setPathEffect(this.drawDotLine ? this.dashEffect : null);

                for (int lineIndex = 0; lineIndex < gridLines.size(); ++lineIndex) {
                    // Counting from the bottom row, only rows that are multiples of yLabelStep are
                    // drawn; with 11 rows and a step of 10, only the bottom and top rows appear.
                    if ((gridLines.size() - 1 - lineIndex) % yLabelStep == 0) {
                        float y = (Float) gridLines.get(lineIndex);
                        if (y <= bounds.bottom && y >= bounds.top) {
                            canvas.drawLine(bounds.left, y, bounds.right, y, this.gridPaint);
                        }
                    }
                }
            }

            boolean empty = this.isEmpty();
            if (!empty) {
                // Axis labels and icons come from the first set only, one per entry.
                DataSet firstSet = (DataSet) kotlin.collections.CollectionsKt.first(((LineData) data).sets);
                List entries;
                if (firstSet == null || (entries = firstSet.entries) == null) {
                    entries = kotlin.collections.CollectionsKt.emptyList();
                }

                for (int entryIndex = 0; entryIndex < entries.size(); ++entryIndex) {
                    float x = ((Float) xPositions.get(entryIndex)).floatValue();
                    // Labels sit on a baseline one descent above the view's bottom.
                    float y2 = this.height - this.labelDescent;
                    Entry labeledEntry = (Entry) entries.get(entryIndex);
                    CharSequence chars = labeledEntry.label;
                    if (chars != null && !TextUtils.isEmpty(chars)) {
                        tr.set(x, y2, textPaint.measureText(labeledEntry.label.toString()) + x, this.labelHeight + y2);
                        if (RectF.intersects(tr, bounds)) {
                            canvas.drawText(labeledEntry.label.toString(), x, y2, textPaint);
                        }
                    }

                    // Icons are sized to iconSize and placed centred on x, above the label by
                    // labelHeight plus labelGap.
                    if (this.hasIcons && labeledEntry.icon != null) {
                        int size = (int) this.iconSize;
                        Rect imgBounds = new Rect(0, 0, size, size);
                        labeledEntry.icon.setBounds(imgBounds);
                        float iconLeft = x - imgBounds.width() / 2.0F;
                        float iconTop = y2 - imgBounds.height() - this.labelHeight - this.labelGap;
                        tr.set(iconLeft, iconTop, iconLeft + (float) imgBounds.width(), iconTop + (float) imgBounds.height());
                        if (RectF.intersects(tr, bounds)) {
                            Drawable icon = labeledEntry.icon;
                            // Animatable icons are handed to startAnimation only once they are
                            // visible.
                            if (icon instanceof Animatable) {
                                this.startAnimation(icon);
                            }

                            // Translating lets the icon draw with bounds at the origin; restore
                            // returns the canvas to its earlier state for the next entry.
                            canvas.save();
                            canvas.translate(x - imgBounds.width() / 2.0F, y2 - imgBounds.height() - this.labelHeight - this.labelGap);
                            canvas.rotate(0, imgBounds.width() / 2.0F, imgBounds.height() / 2.0F);
                            labeledEntry.icon.draw(canvas);
                            canvas.restore();
                        }
                    }
                }
            }

            float margin = this.margin;
            if (!seriesPoints.isEmpty()) {
                // Fill floor for every series: above the x labels and, when icons are shown, above
                // them too.
                float baseline = this.height - margin - this.labelHeight - this.labelDescent;
                if (this.hasIcons) {
                    baseline -= this.iconSize;
                }

                for (int setIndex = 0; setIndex < seriesPoints.size(); setIndex++) {
                    LineDataSet set = (LineDataSet) ((LineData) data).getSet(setIndex);
                    LinkedList<LabelPosition> labelPositions = new LinkedList<>();
                    Path path = this.linePath;
                    path.rewind();
                    Path areaPath = this.fillPath;
                    areaPath.rewind();
                    // The colour is picked by set position in that set's own list, so set 1 uses
                    // index 1.
                    this.linePaint.setColor(set.getColor(setIndex));
                    this.fillPaint.setColor(androidx.core.graphics.ColorUtils.setAlphaComponent(set.getColor(setIndex), 153));
                    // The stroke starts at the floor just left of the view; the first segment
                    // below moves it up to the first point's level.
                    path.moveTo(bounds.left - padding, baseline);
                    if (drawGraphBackground) {
                        areaPath.moveTo(bounds.left - padding, baseline);
                    }

                    Dot dot = null;
                    float startX = -1.0f;
                    int nextIndex;

                    // Walks consecutive point pairs; a set with fewer than two points adds no
                    // segment and no value label.
                    for (int pointIndex = 0; pointIndex < ((ArrayList) seriesPoints.get(setIndex)).size() - 1; pointIndex = nextIndex) {
                        dot = (Dot) ((ArrayList) seriesPoints.get(setIndex)).get(pointIndex);
                        ArrayList points = (ArrayList) seriesPoints.get(setIndex);
                        nextIndex = pointIndex + 1;
                        Dot nextDot = (Dot) points.get(nextIndex);

                        ChartValue value = ((LabeledEntry) set.getEntry(pointIndex)).value;
                        ChartValue nextValue = ((LabeledEntry) set.getEntry(nextIndex)).value;
                        float x = dot.x;
                        float xEnd = nextDot.x;
                        float y = dot.y;

                        // Value labels are queued only if a box at the point meets the visible
                        // bounds, and are placed one label height plus descent above it.
                        if (drawValueLabels) {
                            float width = textPaint.measureText(value.label.toString());

                            tr.set(dot.x, y, width + dot.x, labelHeight + y);
                            if (RectF.intersects(tr, bounds)) {
                                labelPositions.add(new LabelPosition(value.label.toString(), dot.x, y - labelHeight - labelDescent));
                            }
                        }

                        // Start the path at the left edge, level with the first point
                        if (startX == -1.0f) {
                            startX = bounds.left;
                            path.moveTo(startX - padding, y);
                            // For the fill this rises from the floor to the first point's level,
                            // forming the area's left edge.
                            if (drawGraphBackground) {
                                areaPath.lineTo(startX - padding, y);
                            }
                        }

                        // Line to the current point
                        path.lineTo(x, y);
                        if (drawGraphBackground) {
                            areaPath.lineTo(x, y);
                        }

                        // Check if the next point is the last point
                        if (nextIndex == ((ArrayList) seriesPoints.get(setIndex)).size() - 1) {
                            float yEnd = nextDot.y;
                            if (drawValueLabels) {
                                String label = nextValue.label.toString();
                                float width = textPaint.measureText(label);

                                tr.set(xEnd, yEnd, width + xEnd, yEnd + labelHeight);
                                if (RectF.intersects(tr, bounds)) {
                                    labelPositions.add(new LabelPosition(nextValue.label.toString(), xEnd, yEnd - labelHeight - labelDescent));
                                }
                            }

                            // Line to the last point
                            path.lineTo(xEnd, yEnd);
                            if (drawGraphBackground) {
                                areaPath.lineTo(xEnd, yEnd);
                            }
                            // Keeping the last point lets the tail after the loop run level with
                            // it.
                            dot = nextDot;
                        }
                    }

                    if (dot != null) {
                        // Runs past the right edge so the line appears continuous while scrolling.
                        path.lineTo(bounds.right + padding, dot.y);
                    }
                    // The fill is painted after the stroke, so the 153-alpha area lies over it.
                    canvas.drawPath(path, linePaint);
                    if (drawGraphBackground) {
                        if (dot != null) {
                            areaPath.lineTo(bounds.right + padding, dot.y);
                        }
                        // The fill drops back to the floor only when at least one segment was
                        // traced.
                        if (startX != -1.0f) {
                            areaPath.lineTo(bounds.right + padding, baseline);
                        }
                        areaPath.close();
                        canvas.drawPath(areaPath, fillPaint);
                    }

                    // Value labels are drawn after the line and fill so they stay on top.
                    if (drawValueLabels) {
                        for (LabelPosition labelPos : labelPositions) {
                            canvas.drawText(labelPos.text, labelPos.x, labelPos.y, textPaint);
                        }
                    }
                }
            }

            // Each point gets a solid circle in the set colour and a smaller one in the same
            // colour at alpha 153, drawn only when the centre is visible.
            if (drawDotPoints && seriesPoints != null && !seriesPoints.isEmpty()) {
                for (int setIndex = 0; setIndex < seriesPoints.size(); ++setIndex) {
                    int color = ((LineDataSet) ((LineData) data).getSet(setIndex)).getColor(setIndex);
                    Paint fill = dotFillPaint;
                    fill.setColor(color);
                    Paint stroke = dotStrokePaint;
                    stroke.setColor(androidx.core.graphics.ColorUtils.setAlphaComponent(color, 153));
                    Iterator dotIterator = ((ArrayList) seriesPoints.get(setIndex)).iterator();

                    while (dotIterator.hasNext()) {
                        Dot dot = (Dot) dotIterator.next();
                        float dotX = dot.x;
                        float dotY = dot.y;
                        if (bounds.contains(dotX, dotY)) {
                            canvas.drawCircle(dotX, dotY, dotRadius, fill);
                            canvas.drawCircle(dotX, dotY, dotInnerRadius, stroke);
                        }
                    }
                }
            }

            // Legend: a first pass finds the tallest label, widest label and deepest descent; a
            // second pass draws a square and text per set in a row along the top.
            if (drawSeriesLabels && !isEmpty()) {
                int setCount = ((LineData) data).getSetCount();
                Rect bounds2 = new Rect();
                String widestLabel = "";
                int maxLabelWidth = 0;
                float maxLabelHeight = 0.0F;
                float maxDescent = 0.0F;

                for (int setIndex = 0; setIndex < setCount; ++setIndex) {
                    String label;
                    // When util.AddressMapper.isNullOrEmpty(null) is true, each label is the
                    // label_series resource string, a space and the set index.
                    if (util.AddressMapper.isNullOrEmpty(null)) {
                        label = String.format(Locale.getDefault(), "%s %d",
                                getContext().getString(com.torraria.forecast.R.string.label_series),
                                Integer.valueOf(setIndex));
                    } else {
                        label = null;
                    }

                    textPaint.getTextBounds(label, 0, label.length(), bounds2);

                    if (maxLabelHeight < (float) bounds2.height()) {
                        maxLabelHeight = (float) bounds2.height();
                    }

                    if (maxLabelWidth < bounds2.width()) {
                        maxLabelWidth = bounds2.width();
                        widestLabel = label;
                    }

                    if (maxDescent < (float) Math.abs(bounds2.bottom)) {
                        maxDescent = (float) Math.abs(bounds2.bottom);
                    }
                }

                float widest = (float) maxLabelWidth;
                float startOffset = 0.0F;
                // Column width for a legend item: the widest label plus the width of its first
                // character, or 0 when no label has width.
                float labelWidth = 0.0F < widest ? maxLabelWidth + (int) textPaint.measureText(widestLabel, 0, 1) : 0.0F;
                float halfWidth = widest / 2.0F;
                if (0.0F < halfWidth) {
                    startOffset = halfWidth;
                }

                // Step between items adds 4 dp, e.g. widest 60 px, first character 8 px and 4 dp
                // at density 2 gives 76 px.
                float xOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0F, this.getContext().getResources().getDisplayMetrics()) + labelWidth;
                float spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0F, this.getContext().getResources().getDisplayMetrics());

                for (int setIndex = 0; setIndex < setCount; ++setIndex) {
                    int color = ((LineDataSet) ((LineData) data).getSet(setIndex)).getColor(setIndex);
                    String label;
                    if (util.AddressMapper.isNullOrEmpty(null)) {
                        label = String.format(Locale.getDefault(), "%s %d",
                                this.getContext().getString(com.torraria.forecast.R.string.label_series),
                                Integer.valueOf(setIndex));
                    } else {
                        label = null;
                    }

                    Rect labelBounds = new Rect();
                    textPaint.getTextBounds(label, 0, label.length(), labelBounds);
                    float index = (float) setIndex;
                    // Item i starts at i * xOffset plus half the widest label, shifted by i *
                    // (maxLabelHeight + 8 dp); the square is maxLabelHeight wide, just below
                    // margin + maxDescent.
                    float textStart = xOffset * index + startOffset;
                    float boxGap = (maxLabelHeight + spacing) * index;
                    float boxLeft = textStart + boxGap;
                    float boxBottom = maxLabelHeight + margin + maxDescent;
                    RectF rcF = new RectF(boxLeft, margin + maxDescent, boxLeft + maxLabelHeight, boxBottom);
                    Paint boxPaint = labelBoxPaint;
                    boxPaint.setColor(color);
                    canvas.drawRect(rcF, boxPaint);
                    // Text follows the square, half a step to its right, on the square's bottom
                    // edge as baseline.
                    canvas.drawText(label, xOffset / 2.0F + (textStart + maxLabelHeight + boxGap), boxBottom, textPaint);
                }
            }
        }
    }

    /**
     * Builds dp-based sizes and the paints used by onDraw, with the line and fill paints sharing a
     * corner radius of padding.
     */
    public LineChartView(LineChart container, Context context) {
        super(context);
        this.container = container;
        yLabelStep = 10;
        dotInnerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0F, this.getContext().getResources().getDisplayMetrics());
        dotRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0F, this.getContext().getResources().getDisplayMetrics());
        padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0F, this.getContext().getResources().getDisplayMetrics());
        this.backgroundLineColor = -657931;

        dotFillPaint = new Paint();
        this.gridLines = new ArrayList();
        this.seriesPoints = new ArrayList();
        // gridLines and seriesPoints must exist before this call because resetValues clears them.
        this.resetValues();
        this.dotFillPaint.setAntiAlias(true);
        // Copies dotFillPaint after anti-aliasing is set, so the inner dot is anti-aliased too.
        this.dotStrokePaint = new Paint(this.dotFillPaint);
        this.linePaint = new Paint();
        this.linePaint.setAntiAlias(true);
        this.linePaint.setDither(true);
        this.linePaint.setPathEffect(new CornerPathEffect(this.padding));
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0F, this.getContext().getResources().getDisplayMetrics()));
        this.linePaint.setStrokeCap(Paint.Cap.ROUND);
        this.linePaint.setStrokeJoin(Paint.Join.ROUND);
        this.linePath = new Path();
        this.fillPath = new Path();
        this.fillPaint = new Paint();
        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setDither(true);
        this.fillPaint.setPathEffect(new CornerPathEffect(this.padding));
        this.fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.gridPaint = new Paint();
        this.gridPaint.setStyle(Paint.Style.STROKE);
        this.gridPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0F, this.getContext().getResources().getDisplayMetrics()));
        Paint paint = this.gridPaint;
        paint.setColor(this.backgroundLineColor);
        // A phase of 1 shifts the dash pattern start by one pixel.
        this.dashEffect = new DashPathEffect(new float[]{10.0F, 5.0F, 10.0F, 5.0F}, 1.0F);
        this.labelBoxPaint = new Paint();
        this.labelBoxPaint.setAntiAlias(true);
        this.labelBoxPaint.setStyle(Paint.Style.FILL);
    }
}
