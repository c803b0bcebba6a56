package app.paging

import androidx.paging.LoadType

/*
 * paging-common's ViewportHint classes (internal to paging, so not callable from here) under the
 * R8 names of util.AddressMapper.needsUpdate, a copy of HintHandler's shouldPrioritizeOver.
 */

/**
 * ViewportHint: how many loaded items lie before and after the anchor, and c/d the page offsets
 * (originalPageOffsetFirst/Last) of the pages presented when it was sent.
 */
abstract class r4_2(
    @JvmField val presentedItemsBefore: Int,
    @JvmField val presentedItemsAfter: Int,
    @JvmField val c: Int,
    @JvmField val d: Int
) {
    /** presentedItemsBeyondAnchor(loadType). */
    fun a(loadType: LoadType): Int = when (loadType) {
        LoadType.PREPEND -> presentedItemsBefore
        LoadType.APPEND -> presentedItemsAfter
        LoadType.REFRESH -> throw IllegalArgumentException("Cannot get presentedItems for loadType: REFRESH")
    }
}

/** ViewportHint.Initial: sent when the first page is presented. */
class q4_2(before: Int, after: Int, first: Int, last: Int) : r4_2(before, after, first, last)

/** ViewportHint.Access: sent when an item is read. */
class p4_2(before: Int, after: Int, first: Int, last: Int) : r4_2(before, after, first, last)
