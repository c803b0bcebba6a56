package app.cache;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * Lets a drawable check run on a loaded bitmap: the bitmap is shown as a drawable made with the
 * target view's resources, then handed to the wrapped check.
 */
public final class BitmapGlideAnimation implements CacheCheck {
    public final StrategyProvider factory;
    public final CacheCheck base;
    public final int kind;

    public BitmapGlideAnimation(StrategyProvider factory, CacheCheck base, int kind) {
        this.factory = factory;
        this.base = base;
        this.kind = kind;
    }

    @Override
    public boolean checkResource(Object current, WeatherDetail target) {
        Object drawable = current instanceof Bitmap
                ? new BitmapDrawable(target.getView().getResources(), (Bitmap) current)
                : current;
        return base.checkResource(drawable, target);
    }
}
