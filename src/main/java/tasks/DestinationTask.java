package tasks;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.torraria.forecast.main.MainActivity;

/**
 * Posted by DestinationChangedListener (tag 0) 450 ms after MainActivity moved to a destination
 * without the bottom bar (kind 15): hides the bar if that destination is still the current one, so a
 * quick pass through a detail screen does not make the bar flicker.
 */
public final class DestinationTask implements Runnable {
    public final int kind;
    public final NavDestination destination;
    public final MainActivity activity;

    public DestinationTask(int kind, NavDestination destination, MainActivity activity) {
        this.kind = kind;
        this.destination = destination;
        this.activity = activity;
    }

    @Override
    public void run() {
        NavController controller = activity.getNavController();
        NavDestination current = controller != null ? controller.getCurrentDestination() : null;
        View bar = activity.getBottomNavView();
        if (bar != null && current != null && current.getId() == destination.getId()) {
            bar.setVisibility(View.GONE);
        }
    }
}
