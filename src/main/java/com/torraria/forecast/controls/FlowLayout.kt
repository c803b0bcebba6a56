package com.torraria.forecast.controls

import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.view.ViewGroup
import androidx.annotation.Px
import com.torraria.forecast.R
import app.weather.view.Grid

/**
 * A [ViewGroup] that places its children in lines, starting a new line when the next child
 * does not fit into the current one.
 *
 * When every item of a line has a measured width and space is left over, the items of that
 * line are stretched to fill it. A lone item on the last line takes the rest of the line.
 * Layout direction (RTL) is respected.
 */
class FlowLayout(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs, 0) {

    /**
     * Rebuilt on every measure. onLayout only reads the bounds stored in each child's
     * LayoutParams.
     */
    private val lines = ArrayList<Grid>()

    private var lineSpacingValue = 0
    private var itemSpacingValue = 0

    /**
     * The vertical spacing between lines,
     * in pixels.
     */
    @get:Px
    var lineSpacing: Int
        get() = lineSpacingValue
        set(value) {
            lineSpacingValue = value
            requestLayout()
        }

    /**
     * The horizontal spacing between items,
     * in pixels.
     */
    @get:Px
    var itemSpacing: Int
        get() = itemSpacingValue
        set(value) {
            itemSpacingValue = value
            requestLayout()
        }

    init {
        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.FlowLayout, 0, 0)
        lineSpacingValue = attributes.getDimensionPixelSize(1, 0)
        itemSpacingValue = attributes.getDimensionPixelSize(0, 0)
        attributes.recycle()
    }

    /**
     * Measure and layout cast every child's params to this LayoutParams.
     */
    override fun checkLayoutParams(params: ViewGroup.LayoutParams?) = params is LayoutParams

    override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams = LayoutParams()

    override fun generateLayoutParams(attrs: AttributeSet?): ViewGroup.LayoutParams {
        with(this) {
            return LayoutParams(context, attrs)
        }
    }

    /**
     * An existing LayoutParams is copied with extraSpacing and attrDimension. MarginLayoutParams
     * keep only their margins.
     */
    override fun generateLayoutParams(params: ViewGroup.LayoutParams?): ViewGroup.LayoutParams {
        return when (params) {
            is LayoutParams ->
                LayoutParams(params)
            is MarginLayoutParams ->
                LayoutParams(params)
            else ->
                LayoutParams(MarginLayoutParams(params))
        }
    }

    /**
     * The bounds were computed in onMeasure relative to this view, so the edges passed in are not
     * used.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (childCount == 0) return

        lines.forEach { line ->
            line.items.forEach { item ->
                if (item.visibility != GONE) {
                    val lp = item.layoutParams as LayoutParams
                    item.layout(lp.left, lp.top, lp.right, lp.bottom)
                }
            }
        }
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        var widthSize = MeasureSpec.getSize(widthSpec)
        val widthMode = MeasureSpec.getMode(widthSpec)
        var heightSize = MeasureSpec.getSize(heightSpec)
        val heightMode = MeasureSpec.getMode(heightSpec)

        // Fill the given width for AT_MOST or EXACTLY; otherwise the width is unbounded.
        val lineAvailableWidth =
            (if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.EXACTLY) widthSize else Int.MAX_VALUE) -
                paddingRight

        //
        // 1. Measure children to get their width and height
        //
        for (childIndex in 0 until childCount) {
            val childView = getChildAt(childIndex)

            if (childView.visibility == GONE) continue

            val childParams = childView.layoutParams as LayoutParams
            childParams.extraSpacing = 0

            // This is only a first pass. placeLine measures each child again with its final exact
            // width.
            val childWidthSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST)
            val horizontalPadding = paddingLeft + paddingRight

            // Use the preferred width if set, else the minimum width, else wrap the content.
            var childWidth = childParams.attrDimension
            if (childWidth <= 0) {
                childWidth =
                    if (childView.minimumWidth > 0) {
                        childView.minimumWidth
                    } else {
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    }
            }

            childView.measure(
                /*widthMeasureSpec =*/
                getChildMeasureSpec(childWidthSpec, horizontalPadding, childWidth),
                /*heightMeasureSpec =*/
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightSpec), MeasureSpec.UNSPECIFIED),
            )
        }

        //
        // 2. Measure layout size with measured children
        //
        lines.clear()
        val rtl = layoutDirection == LAYOUT_DIRECTION_RTL
        val startPadding = if (rtl) paddingRight else paddingLeft
        val endPadding = if (rtl) paddingLeft else paddingRight
        // For example, LTR, 1080 wide, padding 16 on each side: lineAvailableWidth is 1064 and
        // contentWidth, the end edge of the content, is 1080 - 16 = 1064.
        val contentWidth = (lineAvailableWidth + paddingRight - endPadding)
        // Caps the width used for line breaking, e.g. 1064 - (16 + 16) = 1032.
        val maximumItemSize = contentWidth - (paddingLeft + startPadding)

        val layoutSize =
            if (childCount == 0) {
                Size(startPadding + endPadding, paddingTop + paddingBottom)
            } else {
                var line = Grid(startPadding, paddingTop)
                var totalWidth = 0

                // Measures the items of the current line and stores their bounds.
                fun placeLine() {
                    val constrainedChildren = line.items
                    val density = itemSpacing
                    // The width left after the start padding and one itemSpacing per item.
                    val freeSpace = lineAvailableWidth - constrainedChildren.size * density - startPadding
                    var growCount = constrainedChildren.size

                    line.width = startPadding
                    var couldGrowLines = true

                    // A single item is measured EXACTLY from the line start plus its start margin
                    // to lineAvailableWidth minus its end margin.
                    if (growCount == 1) {
                        val first = constrainedChildren.first()
                        val lp = first.layoutParams as LayoutParams

                        val startMargin = lp.marginStart
                        val right = lineAvailableWidth - lp.marginEnd

                        first.measure(
                            MeasureSpec.makeMeasureSpec(
                                /*size =*/
                                right - (line.width + startMargin),
                                /*mode =*/
                                MeasureSpec.EXACTLY,
                            ),
                            getChildMeasureSpec(
                                /*spec =*/
                                heightSpec,
                                /*padding =*/
                                paddingTop + paddingBottom,
                                /*childDimension =*/
                                lp.height,
                            ),
                        )
                        lp.left = line.width + startMargin
                        lp.top = line.height
                        lp.right = right
                        lp.bottom = first.measuredHeight + lp.top
                    } else {
                        var homogeneous = false
                        var growSpace = freeSpace
                        var constrainedMaximum = 0

                        // Remove the measured widths from the space that can be distributed.
                        for (child in constrainedChildren) {
                            val childWidth = child.measuredWidth
                            val lp = child.layoutParams
                            if (lp is LayoutParams) {
                                constrainedMaximum = maxOf(childWidth, maxOf(lp.attrDimension, lp.extraSpacing))
                            }
                            if (childWidth > 0) {
                                growSpace -= childWidth
                                growCount--
                            }
                        }

                        // Stretch only when every item has a width and space is left over.
                        if (growCount <= 0 && growSpace > 0) {
                            growCount = constrainedChildren.size
                            // When homogeneous, each item gets freeSpace / size, e.g. 900 shared
                            // by 3 items is 300 each.
                            if (constrainedChildren.size * constrainedMaximum > 0) {
                                homogeneous = true
                            }
                        } else {
                            couldGrowLines = false
                        }

                        for (child in constrainedChildren) {
                            val lp = child.layoutParams as LayoutParams

                            val startMargin = lp.marginStart
                            val endMargin = lp.marginEnd

                            var spacing = maxOf(child.measuredWidth, maxOf(lp.extraSpacing, lp.attrDimension))
                            // An item with no width is neither measured nor given bounds, and it
                            // does not advance the line.
                            if (spacing == 0) continue

                            if (couldGrowLines && growSpace > 0 && growCount > 0) {
                                spacing =
                                    if (homogeneous) {
                                        // Distribute the line equally
                                        freeSpace / constrainedChildren.size
                                    } else {
                                        // Each item gets an equal share of the leftover, e.g.
                                        // widths 200 and 300 with growSpace 100 become 250 and
                                        // 350. Integer division drops any remainder.
                                        spacing + growSpace / growCount
                                    }
                            }

                            child.measure(
                                /*widthMeasureSpec =*/
                                MeasureSpec.makeMeasureSpec(
                                    /*size =*/
                                    spacing,
                                    /*mode =*/
                                    MeasureSpec.EXACTLY,
                                ),
                                /*heightMeasureSpec =*/
                                getChildMeasureSpec(
                                    /*spec =*/
                                    heightSpec,
                                    /*padding =*/
                                    paddingTop + paddingBottom,
                                    /*childDimension =*/
                                    lp.height,
                                ),
                            )
                            val right = line.width + startMargin + spacing
                            val bottom = child.measuredHeight + line.height
                            if (rtl) {
                                // RTL mirrors the LTR bounds around the view width.
                                lp.left = widthSize - right
                                lp.top = line.height
                                lp.right = widthSize - line.width - startMargin
                                lp.bottom = bottom
                            } else {
                                lp.left = line.width + startMargin
                                lp.top = line.height
                                lp.right = right
                                lp.bottom = bottom
                            }

                            // Advances past both margins, the item and the gap to the next item.
                            line.width += startMargin + endMargin + spacing + itemSpacing
                        }
                    }
                }

                for (childIndex in 0 until childCount) {
                    val item = getChildAt(childIndex)
                    val isEndOfLayout = (childIndex + 1 until childCount).all { getChildAt(it).visibility == GONE }

                    if (item.visibility == GONE) continue

                    val lp = item.layoutParams as LayoutParams

                    val startMargin = lp.marginStart
                    val endMargin = lp.marginEnd

                    // The width used for line breaking is the larger of the measured and preferred
                    // widths, capped at maximumItemSize.
                    val measuredSize = minOf(maximumItemSize, maxOf(item.measuredWidth, lp.attrDimension))

                    // Start a new line when the item does not fit into the current one
                    if (line.width + startMargin + measuredSize > contentWidth) {
                        placeLine()

                        lines.add(line)

                        // The next line starts below the tallest item of the previous line, plus
                        // lineSpacing.
                        line = Grid(startPadding, line.bottom + lineSpacing)
                    }

                    // A line's bottom follows its tallest item.
                    line.bottom = maxOf(line.bottom, item.measuredHeight + line.height)

                    // End of view, place last line
                    if (isEndOfLayout) {
                        // A lone item on the last line is given the rest of the line
                        if (line.items.isEmpty()) {
                            // Stored on the params until the next measure pass resets it.
                            // placeLine reads it only for lines with more than one item.
                            val extraSpacing = contentWidth - line.width
                            val params = item.layoutParams
                            if (params is LayoutParams) {
                                params.extraSpacing = extraSpacing
                            }
                        }

                        line.items.add(item)
                        totalWidth = maxOf(totalWidth, line.width + startMargin + endMargin + measuredSize)

                        placeLine()
                    } else {
                        line.items.add(item)
                        line.width += startMargin + endMargin + measuredSize + itemSpacing
                        totalWidth = maxOf(totalWidth, line.width)
                    }
                }

                // Adds the last pending line, which the loop itself never adds.
                if (line.items.isNotEmpty()) {
                    lines.add(line)
                }

                if (lines.isEmpty()) {
                    Size(startPadding + endPadding, paddingTop + paddingBottom)
                } else {
                    Size(totalWidth + endPadding, lines.last().bottom + paddingBottom)
                }
            }

        val desiredWidth = layoutSize.width
        // AT_MOST never exceeds the given size. UNSPECIFIED takes the desired size.
        widthSize = when (widthMode) {
            MeasureSpec.AT_MOST ->
                minOf(desiredWidth, widthSize)
            MeasureSpec.EXACTLY ->
                widthSize
            else ->
                desiredWidth
        }

        val desiredHeight = layoutSize.height
        heightSize = when (heightMode) {
            MeasureSpec.AT_MOST ->
                minOf(desiredHeight, heightSize)
            MeasureSpec.EXACTLY ->
                heightSize
            else ->
                desiredHeight
        }

        setMeasuredDimension(
            /*measuredWidth =*/
            widthSize,
            /*measuredHeight =*/
            heightSize,
        )
    }

    /**
     * A [MarginLayoutParams] that holds the bounds of a child computed while measuring.
     */
    class LayoutParams : ViewGroup.MarginLayoutParams {
        /**
         * Width given to a lone item on the last line.
         */
        var extraSpacing = 0

        /**
         * Preferred width of the item; used when greater than zero.
         */
        var attrDimension = 0

        /**
         * Bounds in this view's coordinates, written in onMeasure and applied in onLayout.
         */
        var left = 0
        var top = 0
        var right = 0
        var bottom = 0

        constructor() : super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

        constructor(source: ViewGroup.MarginLayoutParams) : super(source)

        /**
         * Also copies the fields that MarginLayoutParams does not carry.
         */
        constructor(source: LayoutParams) : super(source) {
            extraSpacing = source.extraSpacing
            attrDimension = source.attrDimension
        }
    }
}
