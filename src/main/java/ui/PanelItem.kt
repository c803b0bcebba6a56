package ui

/** View types of the favourites list (the header row is -3). */
object PanelItem {
    /** A location card. */
    const val NORMAL_ITEM = 0
}
