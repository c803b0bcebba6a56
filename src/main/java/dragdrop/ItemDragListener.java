package dragdrop;

import androidx.recyclerview.widget.RecyclerView;

/** Told by the list's drag-and-swipe helper about a card being swiped, moved and released. */
public interface ItemDragListener {
    void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);

    void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

    void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);
}
