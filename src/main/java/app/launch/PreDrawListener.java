/*
 * Holds back drawing of a view until LaunchActivity reports it is ready.
 */
package app.launch;

import android.view.View;
import android.view.ViewTreeObserver;

import com.torraria.forecast.LaunchActivity;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final LaunchActivity activity;
    public final View view;

    public PreDrawListener(LaunchActivity launchActivity, View view) {
        this.activity = launchActivity;
        this.view = view;
    }

    @Override
    public final boolean onPreDraw() {
        boolean z = false;
        // Returning false cancels this frame's draw. Once isReady is true, the listener removes
        // itself and lets drawing proceed, so it is not polled again.
        if (this.activity.isReady) {
            this.view.getViewTreeObserver().removeOnPreDrawListener(this);
            z = true;
        }
        return z;
    }
}
