/*
 * Reacts to navigation destination changes for one of two hosts chosen by tag: tag 0 casts the
 * host to MainActivity and any other tag casts it to SetupActivity, so a host of the wrong type
 * fails with a ClassCastException. On the main screen it refreshes the back button and shows the
 * bottom navigation on the two top-level destinations, handing any other destination to a
 * DestinationTask. During setup it moves the stepper bar to a step and hides its buttons for each
 * destination.
 */
package app.forecast.listeners;

import android.view.View;

import app.locale.LocaleAwareActivity;
import app.ui.binding.StepperBinding;
import android.transition.TransitionManager;
import com.torraria.forecast.R;
import com.torraria.forecast.main.MainActivity;
import com.torraria.forecast.setup.SetupActivity;
import com.google.android.material.button.MaterialButton;
import tasks.DestinationTask;

public final class DestinationChangedListener implements androidx.navigation.NavController.OnDestinationChangedListener {

	public final LocaleAwareActivity host;
	public final int tag;

	public DestinationChangedListener(LocaleAwareActivity host, int tag) {
		this.tag = tag;
		this.host = host;
	}

	@Override
	public final void onDestinationChanged(
		androidx.navigation.NavController controller,
		androidx.navigation.NavDestination destination, android.os.Bundle arguments
	) {
		switch (tag) {
			case 0: {
				final MainActivity activity = ((MainActivity)host);
				activity.updateBackButton();

				// The label lets the inner cases leave only this inner switch; the break at the
				// end of case 0 then keeps control from falling into the setup branch.
				New: switch (destination.getId()) {
					case R.id.locationsFragment:
					case R.id.weatherNowFragment: {
						View bottomNavView = activity.getBottomNavView();
						if (bottomNavView != null)
							bottomNavView.setVisibility(View.VISIBLE);
						break New;
					}
					default: {
						View v = activity.getBottomNavView();
						// When the view is null nothing is posted; otherwise the task runs on an
						// animation frame at least 450 ms later.
						if (v != null)
							v.postOnAnimationDelayed(
								new DestinationTask(15, destination, activity),
								450L
							);
					}
				}
				break;
			}
			default: {
				final SetupActivity activity = ((SetupActivity)host);
				timber.log.Timber.Forest.d("Destination: " + destination);
				int position;
				int itemIdentifier = destination.getId();
				switch (itemIdentifier) {
					case R.id.setupProviderFragment:
					case R.id.setupLocationFragment: {
						position = 1;
						break;
					}
					case R.id.setupSettingsFragment: {
						// Settings is step 2 during first setup but step 1 once setup is complete;
						// for example, setupComplete true selects item 1.
						position = activity.setupComplete ? 1 : 2;
						break;
					}
					case R.id.mainActivity: {
						position = 0;
						break;
					}
					default: {
						position = 0;
					}
				}

				StepperBinding binding = activity.binding;
				binding.stepperBar.setSelectedItem(position);
				// Buttons are only hidden here; destinations not listed, such as the provider
				// step, keep whatever visibility the buttons already had.
				switch (itemIdentifier) {
					case R.id.setupSettingsFragment: {
						((MaterialButton) activity.binding.stepperBar.binding.nextButton).setVisibility(View.INVISIBLE);
						break;
					}
					case R.id.setupLocationFragment: {
						((MaterialButton) activity.binding.stepperBar.binding.nextButton).setVisibility(View.INVISIBLE);
						((MaterialButton) activity.binding.stepperBar.binding.backButton).setVisibility(View.INVISIBLE);
						break;
					}
					case R.id.mainActivity: {
						((MaterialButton) activity.binding.stepperBar.binding.nextButton).setVisibility(View.INVISIBLE);
						((MaterialButton) activity.binding.stepperBar.binding.backButton).setVisibility(View.INVISIBLE);
						break;
					}
				}

				// The lambda captures itemIdentifier, so the delayed transition starts on the root
				// only if the destination was the location step when the change happened.
				activity.binding.stepperBar.postOnAnimationDelayed(
					() -> { if (itemIdentifier == R.id.setupLocationFragment) TransitionManager.beginDelayedTransition((android.view.ViewGroup) activity.binding.getRoot()); },
					450L
				);
			}
		}

	}
}
