package com.zomato.android.zcommons.utils

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * One change to a list of rows, applied to the items and the adapter in the same way.
 */
sealed class RvPayload {
    data class ItemAdded(val position: Int, val item: UniversalRvData) : RvPayload()
    data class ItemsAdded(val position: Int, val items: List<UniversalRvData>) : RvPayload()
    data class ItemRemoved(val position: Int) : RvPayload()
    data class ItemsRemoved(val position: Int, val count: Int) : RvPayload()
    data class ItemMoved(val fromPosition: Int, val toPosition: Int) : RvPayload()
    data class ItemUpdated(val position: Int, val payload: Any?) : RvPayload()
}
