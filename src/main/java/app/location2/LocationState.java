/*
 * Common type of the location states; getData may return null.
 */
package app.location2;

public interface LocationState {
    location.Location2 getData();
}
