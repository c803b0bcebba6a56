/*
 * Immutable LocationState holding a location and a changed flag. The flag is whatever the caller
 * passes, so an instance of this type may still carry true.
 */
package app.location2;

import app.text2.Checks;

public final class LocationNotChanged implements LocationState {
    public final location.Location2 data;
    public final boolean locationChanged;

    public LocationNotChanged(location.Location2 location2, boolean changed) {
        this.data = location2;
        this.locationChanged = changed;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocationNotChanged)) {
            return false;
        }
        LocationNotChanged locationNotChanged = (LocationNotChanged) obj;
        return Checks.areEqual(this.data, locationNotChanged.data) && this.locationChanged == locationNotChanged.locationChanged;
    }

    @Override
    public final location.Location2 getData() {
        return this.data;
    }

    @Override
    public final int hashCode() {
        location.Location2 data = this.data;
        // Null data hashes as 0, so a null location with the flag false gives 0*31 + 1237 = 1237.
        // A non-null location adds 31 times its own hash.
        return ((data == null ? 0 : data.hashCode()) * 31) + (this.locationChanged ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "NotChanged(data=" + this.data + ", locationChanged=" + this.locationChanged + ")";
    }
}
