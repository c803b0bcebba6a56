package host

/** Marks a screen that hosts the location search (the search bar, its results and their selection). */
interface SearchHost
