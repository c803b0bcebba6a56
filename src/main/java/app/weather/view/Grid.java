package app.weather.view;

import android.view.View;

import java.util.ArrayList;

public final class Grid {
    public final ArrayList<View> items = new ArrayList<>();
    public int width;
    public final int height;
    public int selected;

    /**
     * Items start empty. Width can change later, but height is fixed here.
     */
    public Grid(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Bottom edge of the line: the lowest bottom of its items so far (kept in selected). */
    public int getBottom() {
        return selected;
    }

    public void setBottom(int bottom) {
        this.selected = bottom;
    }
}
