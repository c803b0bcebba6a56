/*
 * Layout parameters with margins plus span, row and column slots, a dimension read from XML, and
 * an extra spacing value. Each constructor fills a different subset. XML inflation also reads
 * attrDimension. Copying from another instance keeps its margins and extraSpacing.
 */
package app.weather.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import app.launch.StyleableAttrs;

import app.text2.Checks;

public final class GridLayoutParams extends ViewGroup.MarginLayoutParams {
    public int spanHeight;
    public int spanWidth;
    public int row;
    public int column;

    public int attrDimension;

    public int extraSpacing;

    public GridLayoutParams(GridLayoutParams gridLayoutParams) {
        super(gridLayoutParams);
        Checks.checkParameter(gridLayoutParams, "source");
        // Spans, row, column and attrDimension are not copied and start at 0.
        this.extraSpacing = gridLayoutParams.extraSpacing;
    }

    public GridLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
        Checks.checkParameter(marginLayoutParams, "source");
    }

    public GridLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, StyleableAttrs.dividerViewAttrs);
        Checks.checkValue(obtainStyledAttributes, "obtainStyledAttributes(...)");
        // Index 0 of the styleable array, in pixels; 0 when the attribute is absent.
        this.attrDimension = obtainStyledAttributes.getDimensionPixelSize(0, 0);
        // Recycled after the last read; the array must not be used afterwards.
        obtainStyledAttributes.recycle();
    }

    public GridLayoutParams() {
        // -2 is WRAP_CONTENT for both width and height.
        super(-2, -2);
    }
}
