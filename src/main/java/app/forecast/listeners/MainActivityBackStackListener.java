/*
 * Refreshes MainActivity's back button whenever the fragment back stack changes. The start and
 * commit callbacks that take a fragment do nothing, so only onBackStackChanged has an effect.
 */
package app.forecast.listeners;

import androidx.fragment.app.Fragment;

import com.torraria.forecast.main.MainActivity;

/**
 * MainActivity specific listener
 **/

public final class MainActivityBackStackListener implements androidx.fragment.app.FragmentManager.OnBackStackChangedListener {

	public final MainActivity activity;

	public MainActivityBackStackListener(MainActivity activity) {
		this.activity = activity;
	}

	public final void onBackStackChangeStarted(Fragment f, boolean pop) {}

	public final void onBackStackChangeCommitted(Fragment f, boolean pop) {}


	@Override
	public final void onBackStackChanged() {
		activity.updateBackButton();
	}
}
