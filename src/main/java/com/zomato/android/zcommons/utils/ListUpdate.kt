package com.zomato.android.zcommons.utils

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * One change to a list of rows: items added at a position, or a count of items removed from it.
 * Applied like [RvPayload.ItemsAdded] and [RvPayload.ItemsRemoved].
 */
sealed class ListUpdate : RvPayload() {
    data class AddItems(val position: Int, val items: List<UniversalRvData>) : ListUpdate()
    data class RemoveItems(val position: Int, val count: Int) : ListUpdate()
}
