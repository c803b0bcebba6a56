/*
 * LocationState with no location and locationChanged always false. Both fields are fixed, so every
 * instance equals every other one and all hash the same.
 */
package app.location2;

import app.text2.Checks;

public final class LocationPermissionDenied implements LocationState {
    public final location.Location2 data = null;
    public final boolean locationChanged = false;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocationPermissionDenied)) {
            return false;
        }
        LocationPermissionDenied locationPermissionDenied = (LocationPermissionDenied) obj;
        return Checks.areEqual(this.data, locationPermissionDenied.data) && this.locationChanged == locationPermissionDenied.locationChanged;
    }

    @Override
    public final location.Location2 getData() {
        // Always null, so callers reading data through LocationState get no location for this
        // state.
        return this.data;
    }

    @Override
    public final int hashCode() {
        location.Location2 data = this.data;
        // Data is always null here, so this always yields 0*31 + 1237 = 1237, the Boolean hash of
        // false.
        return ((data == null ? 0 : data.hashCode()) * 31) + (this.locationChanged ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "PermissionDenied(data=" + this.data + ", locationChanged=" + this.locationChanged + ")";
    }
}
