package app.paging

/** Loads one page for the given load parameters (null when resumed from a saved frame). */
abstract class PageLoader {
    abstract suspend fun loadPage(params: Any?): Any?
}
