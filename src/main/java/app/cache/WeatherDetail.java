package app.cache;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * The view a loaded image is shown in, as a cache check sees it: its current drawable, which a
 * check may replace.
 */
public interface WeatherDetail {
    View getView();

    Drawable getCurrentDrawable();

    void setDrawable(Drawable drawable);
}
