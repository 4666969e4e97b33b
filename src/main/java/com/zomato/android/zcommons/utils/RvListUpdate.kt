package com.zomato.android.zcommons.utils

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * One change to a list of rows: items added, inserted, replaced or removed at a position, or a
 * payload that rebinds the row at a position.
 */
sealed class RvListUpdate {
    data class Add(val position: Int, val item: UniversalRvData) : RvListUpdate()
    data class Insert(val position: Int, val item: UniversalRvData) : RvListUpdate()
    data class InsertAll(val position: Int, val items: List<UniversalRvData>) : RvListUpdate()
    data class Update(val position: Int, val item: UniversalRvData) : RvListUpdate()
    data class Remove(val position: Int) : RvListUpdate()
    data class RemoveRange(val position: Int, val count: Int) : RvListUpdate()
    data class Payload(val position: Int, val payload: Any?) : RvListUpdate()
    data class PayloadChange(val position: Int, val payload: Any?) : RvListUpdate()
}
