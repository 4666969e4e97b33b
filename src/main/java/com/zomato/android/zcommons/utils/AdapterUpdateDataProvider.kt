/*
 * Replaces the rows that follow an anchor item in a UniversalAdapter. The anchor is found with
 * indexOf, so it must equal an item in dataList. If the anchor is null or not found, the adapter
 * is left unchanged.
 */
package com.zomato.android.zcommons.utils

import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.interfaces.AdapterAttachable

data class AdapterUpdateDataProvider(
    val itemsToBeAdded: List<UniversalRvData>?,
    val indexData : UniversalRvData?,
    val countOfItemsToRemove : Int
) : AdapterAttachable {
    override fun attachAdapter(adapter: UniversalAdapter) {
        val currentIndex = indexData?.let { adapter.dataList.indexOf(it) } ?: -1
        if(currentIndex != -1) {
            // Removal and insertion both start just after the anchor. For example, with the anchor
            // at index 3 and countOfItemsToRemove 2, indexes 4 and 5 are removed and the new items
            // are inserted from index 4.
            adapter.removeItems(currentIndex + 1, countOfItemsToRemove)
            itemsToBeAdded?.let {
                adapter.addItems(currentIndex + 1, it)
            }
        }
    }
}
