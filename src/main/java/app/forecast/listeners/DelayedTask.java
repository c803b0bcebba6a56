package app.forecast.listeners;

import app.util.WidgetUpdater;

/**
 * Posted by the locations screen once a drag has settled. kind 0: the first favourite (the home
 * location while GPS is off) may have changed, so the widgets are redrawn for it.
 */
public final class DelayedTask implements Runnable {
    public final int kind;

    public DelayedTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            WidgetUpdater.updateWidgets(prefs.AppPreferences.environment().getContext(), true);
        }
    }
}
