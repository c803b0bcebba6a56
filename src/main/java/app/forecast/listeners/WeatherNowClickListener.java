/*
 * One click listener class serving several controls of WeatherNowFragment, with kind choosing the
 * action. 0 opens the weather list with the ALERTS type, 1 opens the AQI screen, and 2 closes the
 * panel through the panel controller. Any other value opens the locations screen, using the nav
 * controller found from the binding's root view.
 */
package app.forecast.listeners;

import android.os.Bundle;
import android.view.View;

import app.launch.ActionGlobalWeatherAQIFragment;
import app.launch.ActionGlobalWeatherListFragment2;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import app.text2.Checks;

import com.torraria.forecast.R;
import com.torraria.forecast.main.WeatherListType;
import com.torraria.forecast.main.WeatherNowFragment;

import androidx.databinding.ViewDataBinding;

import androidx.navigation.Navigation;

public final class WeatherNowClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; values above 2, and negative ones, all take the default branch.
     */
    public final int kind;
    public final WeatherNowFragment fragment;

    public WeatherNowClickListener(WeatherNowFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        WeatherNowFragment $receiver = fragment;
        switch (kind) {
            case 0: {
                int i = WeatherNowFragment.DEFAULT_FLAGS;
                Checks.checkNotNullParameter($receiver, "$this_run");
                ActionGlobalWeatherListFragment2 directions = new ActionGlobalWeatherListFragment2();
                // The list type is set on the directions before navigating, so the list screen
                // receives ALERTS as its argument.
                directions.setWeatherListType(WeatherListType.ALERTS);
                $receiver.navigate(directions);
                return;
            }
            case 1: {
                int i = WeatherNowFragment.DEFAULT_FLAGS;
                Checks.checkNotNullParameter($receiver, "this$0");
                $receiver.navigate(new ActionGlobalWeatherAQIFragment());
                return;
            }
            case 2: {
                int i = WeatherNowFragment.DEFAULT_FLAGS;
                Checks.checkNotNullParameter($receiver, "this$0");
                // Only closes the panel; there is no navigation here.
                $receiver.getPanelController().setOpen(false);
                return;
            }
            default: {
                ViewDataBinding binding = $receiver.binding;
                // binding is set later by the fragment; a click before then ends in an exception.
                if (binding == null) {
                    Checks.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View view2 = binding.getRoot();
                Checks.checkNotNullExpressionValue(view2, "getRoot(...)");
                NavController navController = Navigation.findNavController(view2);
                // An empty Bundle: the locations screen gets no arguments.
                Bundle bundle = new Bundle();
                NavBackStackEntry navBackStackEntry = navController.getCurrentBackStackEntry();
                // Navigates only if the current destination defines this action.
                // NavController.navigate throws IllegalArgumentException for an action that the
                // current destination cannot reach, for example on a second tap after navigation
                // has already left the screen. In that case the click does nothing.
                if (navBackStackEntry != null && navBackStackEntry.getDestination().getAction(R.id.action_weatherNowFragment_to_locationsFragment) != null) {
                    navController.navigate(R.id.action_weatherNowFragment_to_locationsFragment, bundle, null);
                }
                return;
            }
        }
    }
}
