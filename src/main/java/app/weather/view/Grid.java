package app.weather.view;

import java.util.ArrayList;

public final class Grid {
    public final ArrayList items = new ArrayList();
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
}
