package com.library.zomato.ordering.menucart.rv.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Rows to insert into (or remove from) the favourites section at position, or only a scroll to
 * it. catId is the favourites section's header id; removeCount the number of rows removed.
 */
class FavItemScrollData(
    isFavorite: Boolean,
    val position: Int,
    itemsToInsert: List<UniversalRvData>?,
    val scrollOnly: Boolean,
    resId: Int,
    val catId: String? = null
) {
    val isAdded: Boolean = isFavorite
    val items: List<UniversalRvData>? = itemsToInsert
    val removeCount: Int = resId
}
