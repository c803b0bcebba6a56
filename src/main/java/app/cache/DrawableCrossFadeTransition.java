package app.cache;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

/**
 * Fades a newly loaded drawable in over the one the view shows (over transparent when it shows
 * none) for duration milliseconds. With crossFade the old drawable fades out at the same time.
 */
public final class DrawableCrossFadeTransition implements CacheCheck {
    public final int duration;
    public final boolean crossFade;

    public DrawableCrossFadeTransition(int duration, boolean crossFade) {
        this.duration = duration;
        this.crossFade = crossFade;
    }

    @Override
    public boolean checkResource(Object current, WeatherDetail target) {
        Drawable previous = target.getCurrentDrawable();
        if (previous == null) {
            previous = new ColorDrawable(Color.TRANSPARENT);
        }
        TransitionDrawable transition = new TransitionDrawable(new Drawable[] {previous, (Drawable) current});
        transition.setCrossFadeEnabled(crossFade);
        transition.startTransition(duration);
        target.setDrawable(transition);
        return true;
    }
}
