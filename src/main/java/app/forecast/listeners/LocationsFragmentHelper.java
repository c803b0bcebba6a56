/*
 * Holds a locations fragment and an integer index, both set once by the constructor; the class
 * declares no methods of its own.
 */
package app.forecast.listeners;

import callbacks.ListenerBase;
import com.torraria.forecast.main.LocationsFragment;

public final class LocationsFragmentHelper extends ListenerBase
{
    public final LocationsFragment fragment;
    public final int index;

    public LocationsFragmentHelper(final LocationsFragment fragment, final int index) {
        this.index = index;
        this.fragment = fragment;
    }
}
