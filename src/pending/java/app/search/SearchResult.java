package app.search;

import model.Location2;

/**
 * Common type for search outcomes. getData may return null, as Failed shows.
 */
public interface SearchResult {
    Location2 getData();
}
