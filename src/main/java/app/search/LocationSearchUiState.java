/*
 * Immutable snapshot of the location search screen: a loading flag, error messages, found
 * locations, the current location and the selected search result. The view model replaces the
 * whole snapshot instead of changing it, using copy to build each new value. Equality and hashing
 * cover all five fields, so a state flow can tell whether a new snapshot differs from the old one.
 */
package app.search;

import java.util.ArrayList;
import java.util.List;

import app.text2.Checks;

import location.Location2;

public final class LocationSearchUiState {

    public final boolean   isLoading;
    public final List      locations;
    public final List      errorMessages;
    public final Location2 currentLocation;
    public final SearchResult selectedSearchLocation;

    public LocationSearchUiState(boolean isLoading,
                                 List errorMessages,
                                 List locations,
                                 Location2 currentLocation,
                                 SearchResult selectedSearchLocation) {
        // Both lists are required; the current location and the selected result may be null.
        Checks.checkNotNullParameter(errorMessages, "errorMessages");
        Checks.checkNotNullParameter(locations, "locations");

        this.isLoading              = isLoading;
        this.errorMessages          = errorMessages;
        this.locations              = locations;
        this.currentLocation        = currentLocation;
        this.selectedSearchLocation = selectedSearchLocation;
    }

    /**
     * Each set bit in mask takes that field from old instead of the argument: 1 is isLoading, 2
     * errorMessages, 4 locations, 8 currentLocation and 16 selectedSearchLocation. With mask 29
     * (1+4+8+16) only errorMessages comes from the argument, so null for the other object
     * arguments is fine.
     */
    public static LocationSearchUiState copy(LocationSearchUiState old,
                                             boolean isLoading,
                                             List errorMessages,
                                             List locations,
                                             Location2 currentLocation,
                                             SearchResult selectedSearchLocation,
                                             int mask) {
        List errors = errorMessages;
        if ((mask & 1) != 0) isLoading = old.isLoading;
        if ((mask & 2) != 0) errors = old.errorMessages;
        if ((mask & 4) != 0) locations = old.locations;
        if ((mask & 8) != 0) currentLocation = old.currentLocation;
        if ((mask & 16) != 0) selectedSearchLocation = old.selectedSearchLocation;

        // Checked after the mask is applied, so a null list argument fails only when its bit is
        // clear.
        Checks.checkNotNullParameter(errors, "errorMessages");
        Checks.checkNotNullParameter(locations, "locations");

        return new LocationSearchUiState(isLoading, errors, locations, currentLocation, selectedSearchLocation);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LocationSearchUiState)) {
            return false;
        }
        LocationSearchUiState otherObj = (LocationSearchUiState) other;

        // Fields are compared in order with Checks.areEqual, which also copes with null location
        // and result values.
        if (this.isLoading != otherObj.isLoading) return false;
        if (!Checks.areEqual(this.errorMessages, otherObj.errorMessages))
            return false;
        if (!Checks.areEqual(this.locations, otherObj.locations))
            return false;
        if (!Checks.areEqual(this.currentLocation, otherObj.currentLocation))
            return false;
        if (!Checks.areEqual(this.selectedSearchLocation, otherObj.selectedSearchLocation))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 stand for true and false, and a null location or result adds 0, so two
        // equal snapshots always hash alike.
        int h = this.isLoading ? 1231 : 1237;
        h = (h * 31) + this.errorMessages.hashCode();
        h = (h * 31) + this.locations.hashCode();
        Location2 cl = this.currentLocation;
        int clHash = cl == null ? 0 : cl.hashCode();
        h = (h * 31) + clHash;
        SearchResult sel = this.selectedSearchLocation;
        int selHash = sel == null ? 0 : sel.hashCode();
        return (h * 31) + selHash;
    }

    @Override
    public final String toString() {
        return "LocationSearchUiState(isLoading=" + this.isLoading
                + ", errorMessages=" + this.errorMessages
                + ", locations=" + this.locations
                + ", currentLocation=" + this.currentLocation
                + ", selectedSearchLocation=" + this.selectedSearchLocation
                + ")";
    }
}
