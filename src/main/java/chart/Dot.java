/*
 * Immutable screen coordinates of one plotted point, produced by LineChartView.updateGridAndPoints
 * and read while drawing.
 */
package chart;

public final class Dot {

    public final float x;

    public final float y;

    public Dot(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public final String toString() {
        return "Dot{x=" + x + ", y=" + y + "}";
    }
}
