/*
 * Immutable state for the locations list: an optional GPS panel, the saved locations, pending
 * error messages and a loading flag. copy$default builds a changed copy from a bitmask, and
 * equality and hashing are by value over all four fields.
 */
package app.weather;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.weather.view.LocationPanelUiModel;

import app.text2.Checks;

public final class LocationsUiState {

    /**
     * May be null; hashCode counts a null panel as 0.
     */
    public final LocationPanelUiModel gpsLocation;

    public final Collection locations;

    public final List errorMessages;
    public final boolean isLoading;

    public LocationsUiState(LocationPanelUiModel locationPanelUiModel, Collection collection, List errorMessages, boolean isLoading) {
        Checks.checkNotNullParameter(collection, "locations");
        Checks.checkNotNullParameter(errorMessages, "errorMessages");
        this.gpsLocation = locationPanelUiModel;
        this.locations = collection;
        this.errorMessages = errorMessages;
        this.isLoading = isLoading;
    }

    /**
     * Each set mask bit keeps the source's value instead of the argument: 1 GPS panel, 2
     * locations, 4 error messages, 8 loading flag. With mask 12, the passed panel and locations
     * are used while the errors and the loading flag come from the source.
     */
    public static LocationsUiState copy$default(LocationsUiState locationsUiState, LocationPanelUiModel locationPanelUiModel, Collection locations, ArrayList errorMessages, boolean isLoading, int mask) {
        List errorMessageList = errorMessages;
        if ((mask & 1) != 0) {
            locationPanelUiModel = locationsUiState.gpsLocation;
        }
        if ((mask & 2) != 0) {
            locations = locationsUiState.locations;
        }
        if ((mask & 4) != 0) {
            errorMessageList = locationsUiState.errorMessages;
        }
        if ((mask & 8) != 0) {
            isLoading = locationsUiState.isLoading;
        }
        // Calling getClass on a null source throws NullPointerException before the copy is built.
        locationsUiState.getClass();
        Checks.checkNotNullParameter(locations, "locations");
        Checks.checkNotNullParameter(errorMessageList, "errorMessages");
        return new LocationsUiState(locationPanelUiModel, locations, errorMessageList, isLoading);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocationsUiState)) {
            return false;
        }
        LocationsUiState locationsUiState = (LocationsUiState) obj;
        return Checks.areEqual(this.gpsLocation, locationsUiState.gpsLocation) && Checks.areEqual(this.locations, locationsUiState.locations) && Checks.areEqual(this.errorMessages, locationsUiState.errorMessages) && this.isLoading == locationsUiState.isLoading;
    }

    @Override
    public final int hashCode() {
        LocationPanelUiModel locationPanelUiModel = this.gpsLocation;
        // Combines the GPS panel, locations, errors and isLoading in that order, multiplying by 31
        // between them; isLoading adds 1231 when true and 1237 when false.
        return ((this.errorMessages.hashCode() + ((this.locations.hashCode() + ((locationPanelUiModel == null ? 0 : locationPanelUiModel.hashCode()) * 31)) * 31)) * 31) + (this.isLoading ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "LocationsUiState(gpsLocation=" + this.gpsLocation + ", locations=" + this.locations + ", errorMessages=" + this.errorMessages + ", isLoading=" + this.isLoading + ")";
    }
}
