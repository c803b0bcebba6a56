package app.weather.callbacks;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import panels.Panel;

/**
 * A fragment that shows its messages in a panel of its own (ForecastLoadContinuation): the panel
 * is made on first use, once the fragment is attached to its activity.
 */
public abstract class WeatherRepository extends Fragment {
    public Panel panel;

    /** The panel the fragment's messages show in; null when it has none. */
    public abstract Panel createPanel(FragmentActivity activity);
}
