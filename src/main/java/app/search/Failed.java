/*
 * Search result with no location: getData is always null.
 */
package app.search;

import app.text2.Checks;

import location.Location2;

public final class Failed implements SearchResult {

    @Override
    public final Location2 getData() {
        return null;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        // Every Failed equals every other Failed, since both sides compare null with null; this
        // matches the constant hash of 0.
        if (this == other) {
            return true;
        }
        if (!(other instanceof Failed)) {
            return false;
        }
        Failed otherObj = (Failed) other;
        Location2 otherData = null;

        return Checks.areEqual(null, otherData);
    }

    @Override
    public final String toString() {
        return "Failed(data=null)";
    }
}
