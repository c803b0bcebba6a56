package chart;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;

/**
 * Base graph view hosted in a ChartContainer's scroll viewer. Subclasses size their entry columns
 * in recalculate, spread them over the viewer in updateScale and place their points in
 * onDataChanged; this class keeps the data, the shared metrics and the measuring.
 */
public abstract class ChartView extends View {

    public AlertLoader data;

    public final Paint textPaint;

    public final RectF tempRect = new RectF();

    /** x position of each entry column. */
    public final ArrayList xPositions = new ArrayList();

    /** Current view height. */
    public float height;

    public final float margin;

    public final float labelGap;

    public float iconSize;

    public float labelHeight;

    public int labelDescent;

    public float labelSpacing;

    public float entryWidth;

    public float preferredEntryWidth;

    public int xLabelStep = 1;

    public int gridLineCount = 4;

    public boolean hasIcons;

    public boolean stretchToFit = true;

    public boolean drawValueLabels = true;

    public ChartView(Context context) {
        super(context);
        margin = dp(8.0F);
        labelGap = dp(4.0F);
        iconSize = dp(24.0F);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12.0F, getResources().getDisplayMetrics()));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Replaces the data and rebuilds every metric and position from it. */
    public void setData(AlertLoader data) {
        this.data = data;
        resetValues();
        recalculate();
        requestLayout();
    }

    public boolean isEmpty() {
        return data == null || data.isEmpty();
    }

    /** Entry count of the longest set. */
    public int getMaxEntryCount() {
        int max = 0;
        if (data != null) {
            for (int i = 0; i < data.getSetCount(); i++) {
                max = Math.max(max, data.getSet(i).getEntryCount());
            }
        }
        return max;
    }

    public void resetValues() {
        xPositions.clear();
        labelHeight = 0.0F;
        labelSpacing = 0.0F;
        preferredEntryWidth = 0.0F;
        hasIcons = false;
    }

    /** Icons are laid out only when some entry has one. */
    public void updateLabelMetrics() {
        hasIcons = false;
        if (data != null) {
            for (int i = 0; i < data.getSetCount(); i++) {
                for (Object entry : data.getSet(i).entries) {
                    hasIcons |= ((Entry) entry).icon != null;
                }
            }
        }
    }

    /** Starts an animated icon once; its frames redraw this view. */
    public void startAnimation(Drawable drawable) {
        if (drawable instanceof Animatable && !((Animatable) drawable).isRunning()) {
            drawable.setCallback(this);
            ((Animatable) drawable).start();
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who instanceof Animatable || super.verifyDrawable(who);
    }

    public abstract void recalculate();

    /** Spreads the entries over the viewer's width. */
    public abstract void updateScale();

    /** Rebuilds the point positions, e.g. after a size change. */
    public abstract void onDataChanged();

    public abstract int getGraphExtentWidth();

    public abstract int getPreferredWidth();

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = Math.max(getPreferredWidth(), getSuggestedMinimumWidth());
        int wantedHeight = Math.round(dp(200.0F));
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        height = h;
        updateScale();
        onDataChanged();
    }
}
