/*
 * Holds the ResSeperatorData of a bound row; setItem casts and stores it, then notifies observing
 * bindings.
 */
package com.zomato.ui.lib.organisms.separator.resseparator

import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

class ResSeparatorVM : ItemViewModel() {
    var itemData: ResSeperatorData? = null
    override fun setItem(item: Any?) {
        itemData = item as ResSeperatorData
        notifyChange()
    }
}
