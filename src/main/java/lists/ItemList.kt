package lists

/** The cards of a location list, in display order. */
class ItemList : ArrayList<Any?>()
