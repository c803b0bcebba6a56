/*
 * Search result holding a found location, with equality, hashing and text based only on that
 * location.
 */
package app.search;

import app.text2.Checks;

import location.Location2;

public final class Success implements SearchResult {

    public final Location2 data;

    public Success(Location2 data) {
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
        // Equal only to another Success whose location matches by Checks.areEqual; other result
        // types with the same location are not equal.
        if (this == other) {
            return true;
        }
        if (!(other instanceof Success)) {
            return false;
        }
        Success otherObj = (Success) other;
        Location2 otherData = otherObj.data;

        return Checks.areEqual(this.data, otherData);
    }

    @Override
    public final String toString() {
        return "Success(data=" + this.data + ")";
    }
}
