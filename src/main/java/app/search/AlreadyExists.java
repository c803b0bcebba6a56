/*
 * Search result for a chosen place that matches an existing location, with equality, hashing and
 * text based only on that location.
 */
package app.search;

import app.text2.Checks;

import location.Location2;

public final class AlreadyExists implements SearchResult {

    public final Location2 data;

    public AlreadyExists(Location2 data) {
        this.data = data;
    }

    @Override
    public final Location2 getData() {
        return this.data;
    }

    @Override
    public final int hashCode() {
        return this.data.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        // Equal when the other object is also an AlreadyExists whose location matches by
        // Checks.areEqual; a Success with the same location is not equal.
        if (this == other) {
            return true;
        }
        if (!(other instanceof AlreadyExists)) {
            return false;
        }

        AlreadyExists otherObj = (AlreadyExists) other;
        Location2 otherData = otherObj.data;

        return Checks.areEqual(this.data, otherData);
    }

    @Override
    public final String toString() {
        return "AlreadyExists(data=" + this.data + ")";
    }
}
