/*
 * Wraps one LocationsFragment reference in a final field that only the constructor sets.
 */
package app.forecast.listeners;

import com.torraria.forecast.main.LocationsFragment;

public final class LocationsFragmentRef {
	public final LocationsFragment fragment;

	public LocationsFragmentRef(LocationsFragment fragment) {
		this.fragment = fragment;
	}
}
