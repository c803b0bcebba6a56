/*
 * Immutable LocationState for a location reading whose changed flag is set by the caller; equality
 * and hashing use both the data and the flag.
 */
package app.location2;

import app.text2.Checks;

public final class LocationChanged implements LocationState {
    public final location.Location2 data;
    public final boolean locationChanged;

    public LocationChanged(location.Location2 location2, boolean changed) {
        this.data = location2;
        this.locationChanged = changed;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocationChanged)) {
            return false;
        }
        LocationChanged locationChanged = (LocationChanged) obj;
        return Checks.areEqual(this.data, locationChanged.data) && this.locationChanged == locationChanged.locationChanged;
    }

    @Override
    public final location.Location2 getData() {
        return this.data;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the data hash plus Boolean.hashCode of the flag (1231 for true,
        // 1237 for false). For example, a data hash of 10 with the flag true gives 310 + 1231 =
        // 1541. Data must be non-null here, because its hashCode is called directly.
        return (this.data.hashCode() * 31) + (this.locationChanged ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "Changed(data=" + this.data + ", locationChanged=" + this.locationChanged + ")";
    }
}
