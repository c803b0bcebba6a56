/*
 * LocationState that carries no location: getData always returns null and locationChanged is
 * always true.
 */
package app.location2;

import app.text2.Checks;

public final class LocationChangedInvalid implements LocationState {
    public final boolean locationChanged = true;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocationChangedInvalid)) {
            return false;
        }
        LocationChangedInvalid locationChangedInvalid = (LocationChangedInvalid) obj;
        locationChangedInvalid.getClass();
        // With data always null and the flag always true, any two instances compare equal, which
        // matches the constant hash code.
        return Checks.areEqual(null, null) && this.locationChanged == locationChangedInvalid.locationChanged;
    }

    @Override
    public final location.Location2 getData() {
        return null;
    }

    @Override
    public final int hashCode() {
        // Always 1231, the Boolean hash of true, because there is no data term.
        return 0 + (this.locationChanged ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "ChangedInvalid(data=null, locationChanged=" + this.locationChanged + ")";
    }
}
