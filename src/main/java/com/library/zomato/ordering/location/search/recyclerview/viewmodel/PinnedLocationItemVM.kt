/*
 * Holds a pinned location row's data and reports every bound item to the listener as a selection,
 * so binding alone triggers onItemSelected.
 */
package com.library.zomato.ordering.location.search.recyclerview.viewmodel

import com.library.zomato.ordering.location.search.recyclerview.data.PinnedLocationItemData
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

class PinnedLocationItemVM : ItemViewModel() {

    var listener: ItemSelectionListener? = null
    var locationItemData: PinnedLocationItemData? = null

    override fun setItem(item: Any?) {
        // The cast is non-null, so binding null throws instead of clearing the data.
        val data = item as PinnedLocationItemData
        locationItemData = data
        notifyChange()
        listener?.onItemSelected(locationItemData!!)
    }

    interface ItemSelectionListener {
        fun onItemSelected(selectedItem: PinnedLocationItemData)
    }
}
