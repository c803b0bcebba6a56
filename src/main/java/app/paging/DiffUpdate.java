/*
 * Immutable holder that pairs a RecyclerView ListUpdateCallback with a reversed flag, both fixed
 * at construction.
 */
package app.paging;

public final class DiffUpdate {

    public final androidx.recyclerview.widget.ListUpdateCallback listUpdateCallback;

    public final boolean reversed;

    public DiffUpdate(androidx.recyclerview.widget.ListUpdateCallback listUpdateCallback, boolean reversed) {
        this.listUpdateCallback = listUpdateCallback;
        this.reversed = reversed;
    }


}
