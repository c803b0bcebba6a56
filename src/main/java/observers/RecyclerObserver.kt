package observers

import androidx.recyclerview.widget.RecyclerView

/**
 * While registered, redraws the list's item decorations whenever the adapter's items change or
 * move, so dividers and spacing follow reordered cards. release() unregisters it.
 */
class RecyclerObserver(private val recyclerView: RecyclerView) : RecyclerView.AdapterDataObserver() {
    private var adapter: RecyclerView.Adapter<*>? = recyclerView.adapter?.also { it.registerAdapterDataObserver(this) }

    override fun onChanged() = recyclerView.invalidateItemDecorations()

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) =
        recyclerView.invalidateItemDecorations()

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = recyclerView.invalidateItemDecorations()

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = recyclerView.invalidateItemDecorations()

    fun release() {
        adapter?.unregisterAdapterDataObserver(this)
        adapter = null
    }
}
