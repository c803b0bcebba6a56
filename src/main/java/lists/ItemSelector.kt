package lists

/** Which cards of a location list are selected (edit mode). */
interface ItemSelector {
    fun isSelected(position: Int): Boolean
}
