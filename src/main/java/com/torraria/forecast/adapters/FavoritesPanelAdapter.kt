/*
 * Adapts a list of location panel models into a RecyclerView and adds one header row at adapter
 * position 0 whenever the list is not empty, so adapter and data positions differ by one.
 * getItemCount, getItemViewType, toDataPosition, getPanelItem and getPositionOf share that offset
 * rule and are synchronized on the adapter. The adapter also observes a lifecycle: on start or
 * resume it rebuilds a RecyclerObserver for the attached list and a fresh coroutine scope. From
 * pause onward, and on detach, it cancels the scope and releases the observer.
 */
package com.torraria.forecast.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.weather.view.LocationPanelCard
import app.weather.view.LocationPanelUiModel
import com.torraria.forecast.R
import coroutines.CoroutineUtils
import favorites.FavoriteStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.forecast.listeners.LocationsFragmentRef
import lists.ItemList
import lists.ItemSelector
import observers.RecyclerObserver
import prefs.AppPreferences
import app.forecast.ui.FavoritesHeaderViewHolder
import app.forecast.ui.HeaderBindable
import app.forecast.ui.PanelAdapter
import ui.PanelCardClickListener
import ui.PanelCardLongClickListener
import app.forecast.ui.PanelRebindTask as PanelCardPostRunnable
import ui.PanelCardViewHolder
import ui.PanelItem

class FavoritesPanelAdapter : PanelAdapter(), LifecycleEventObserver {
    var headerShown = false
    var favoritesStore: FavoriteStore? = null
    var decorationHelper: LocationsFragmentRef? = null

    var favoriteSelector: ItemSelector? = null

    var selectionTracker: ItemSelector? = null

    /**
     * Starts on the main dispatcher's immediate variant and is replaced by startCollecting; it is
     * cancelled on pause and on detach.
     */
    var coroutineScope: CoroutineScope
    /**
     * Backs every position method, and its size decides whether the header row exists.
     */
    val items: ItemList
    var observer: RecyclerObserver? = null
    /**
     * A list separate from items; panels refers to this same instance.
     */
    val pinnedItems: ItemList

    /** The selected (pinned) cards (the same list as pinnedItems). */
    @JvmField
    val panels: ItemList
    var headerViewHolder: FavoritesHeaderViewHolder? = null

    /**
     * Kept from onAttachedToRecyclerView so that ON_START can rebuild the observer; it is null
     * after detach.
     */
    var recyclerView: RecyclerView? = null

    init {
        // the preferences singleton is obtained before each list is created
        AppPreferences.getInstance()
        this.items = ItemList()
        AppPreferences.getInstance()
        this.pinnedItems = ItemList()
        this.panels = pinnedItems
        this.coroutineScope = CoroutineUtils.scopeOf(CoroutineUtils.newJob() + Dispatchers.Main.immediate)
    }

    /**
     * Compares events by enum order: ON_PAUSE, ON_STOP, ON_DESTROY and ON_ANY take the first
     * branch, ON_START and ON_RESUME take the second, and ON_CREATE takes neither.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when {
            event >= Lifecycle.Event.ON_PAUSE -> {
                CoroutineUtils.cancelScope(coroutineScope)
                observer?.release()
                observer = null
            }
            event >= Lifecycle.Event.ON_START -> {
                // Without an attached RecyclerView the old observer is kept, but the scope is
                // still renewed.
                recyclerView?.let {
                    observer?.release()
                    observer = RecyclerObserver(it)
                }
                startCollecting()
            }
        }
    }

    @Synchronized
    override fun getPanelItem(i: Int): LocationPanelUiModel? {
        // Out-of-range positions and an empty list give null.
        if (i >= itemCount || i < 0 || items.isEmpty()) return null

        // With three items, adapter position 0 maps to -1 and returns null for the header, and
        // position 3 maps to data index 2.
        var idx = toDataPosition(i)
        return if (idx >= 0 && idx < items.size) (items[idx] as LocationPanelUiModel) else null
    }

    /*
      Adapter position of the given item (shifted by the header row),
      or -1 when the item is not in this.items.
     */
    @Synchronized
    override fun getPositionOf(locationPanelUiModel: LocationPanelUiModel): Int {
        val dataPos = items.indexOf(locationPanelUiModel)
        // For items [a, b], a gives 0 + 1 = 1, while an item that is not found stays at -1 because
        // no offset is added.
        val headerOffset = if (itemCount > 0 && dataPos >= 0) 1 else 0
        return dataPos + headerOffset
    }

    @Synchronized
    fun toDataPosition(i: Int): Int {
        return when {
            // itemCount is positive only when items is not empty, so the header shift applies
            // exactly then.
            itemCount > 0 -> i - 1
            else -> i
        }
    }

    @Synchronized
    fun getDataCount(): Int {
        // The data count excludes the header row, unlike getItemCount.
        return items.size
    }

    /*
        Cancels the current scope and replaces it with a fresh one
        running on the main dispatcher.
    */
    fun startCollecting() {
        CoroutineUtils.cancelScope(coroutineScope)
        coroutineScope =
            CoroutineUtils.scopeOf(Dispatchers.Main.immediate + CoroutineUtils.newJob())
    }

    @Synchronized
    override fun getItemCount(): Int {
        val itemCount = items.size
        // Two items give 3 rows, and an empty list gives 0, so a header is never shown alone.
        return if (itemCount > 0) itemCount + 1 else itemCount
    }

    @Synchronized
    override fun getItemViewType(i: Int): Int {
        // -3 marks the header view type, which onCreateViewHolder matches.
        return if (itemCount > 0 && i == 0) {
            -3
        } else {
            PanelItem.NORMAL_ITEM
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        // Stores the list for later lifecycle restarts and begins with a new observer and a fresh
        // scope.
        observer = RecyclerObserver(recyclerView)
        startCollecting()
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        i: Int
    ) {
        when (holder) {
            is HeaderBindable -> {
                // Header row
                holder.bindLabel()
                holder.applyTextColor()
            }

            else -> {
                // Location card row
                val cardHolder = holder as PanelCardViewHolder
                val locationPanelUiModel = getPanelItem(i)
                locationPanelUiModel?.let {
                    // Unpinned cards have isCurrent cleared before binding, so only pinned cards
                    // can show as current.
                    if (!it.isPinned) {
                        it.isCurrent = false
                    }
                    cardHolder.card.bind(it)
                    // Click and long-click listeners are rebuilt on each bind so they capture the
                    // model for this position.
                    cardHolder.card.setOnClickListener(
                        PanelCardClickListener(
                            cardHolder, cardHolder.adapter, locationPanelUiModel
                        )
                    )
                    cardHolder.card.setOnLongClickListener(
                        PanelCardLongClickListener(
                            cardHolder, cardHolder.adapter, locationPanelUiModel
                        )
                    )
                }
            }
        }
        // Runs for any holder whose view is a LocationPanelCard, after the when block. The rebind
        // task is posted to the view's message queue with the model looked up again, which is null
        // for out-of-range positions.
        if (holder.itemView is LocationPanelCard) {
            val locationPanelUiModel = getPanelItem(i)
            holder.itemView.post(PanelCardPostRunnable(this, holder, locationPanelUiModel, 0))
        }
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        i: Int
    ): RecyclerView.ViewHolder {
        val context = viewGroup.context
        return when {
            i == -3 -> { // header row
                val headerView = LayoutInflater.from(context)
                    .inflate(
                        R.layout.locations_header,
                        viewGroup,
                        false
                    )
                FavoritesHeaderViewHolder(headerView).apply {
                    // Keeps a reference to the most recently created header holder.
                    headerViewHolder = this
                }
            }
            else -> {
                PanelCardViewHolder(
                    this,
                    LocationPanelCard(context)
                )
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        observer?.release()
        observer = null
        // Dropping the reference stops a later ON_START from creating an observer for a detached
        // list.
        this.recyclerView = null
        // A new scope is made on the next attach or ON_START.
        CoroutineUtils.cancelScope(coroutineScope)
    }
}
