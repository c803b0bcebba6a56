/*
 * Common type of search results, each giving its location or null.
 */
package app.search;

import location.Location2;

public interface SearchResult {
    Location2 getData();
}
