/*
 * LocationState for a failed lookup. It carries an ErrorMessage but never a location, and
 * locationChanged is always false. Equality and hashing include the message, so two errors differ
 * only when their messages differ.
 */
package app.location2;

import app.text2.Checks;

public final class LocationError implements LocationState {
    public final location.Location2 data = null;
    public final app.weather.refresh.ErrorMessage errorMessage;
    public final boolean locationChanged;

    public LocationError(app.weather.refresh.ErrorMessage errorMessage) {
        this.locationChanged = false;
        this.errorMessage = errorMessage;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocationError)) {
            return false;
        }
        LocationError locationError = (LocationError) obj;
        return Checks.areEqual(this.data, locationError.data) && this.locationChanged == locationError.locationChanged && Checks.areEqual(this.errorMessage, locationError.errorMessage);
    }

    @Override
    public final location.Location2 getData() {
        return this.data;
    }

    @Override
    public final int hashCode() {
        location.Location2 data = this.data;
        // With data always null and the flag false, this part is (0*31 + 1237)*31 = 38347, so the
        // result is 38347 plus the message hash. errorMessage must be non-null for this call.
        int hashCode = (((data != null ? data.hashCode() : 0) * 31) + (this.locationChanged ? 1231 : 1237)) * 31;
        return this.errorMessage.hashCode() + hashCode;
    }

    @Override
    public final String toString() {
        return "Error(data=" + this.data + ", locationChanged=" + this.locationChanged + ", errorMessage=" + this.errorMessage + ")";
    }
}
