/*
 * An item view model that stores its bound item, cast unchecked to ITEM_T, and calls notifyChange
 * on every setItem.
 */
package com.zomato.ui.android.mvvm.viewmodel.recyclerview

import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

abstract class ItemViewDataModel<ITEM_T : Any?> : ItemViewModel() {
    @JvmField
    var item: ITEM_T? = null

    override fun setItem(item: Any?) {
        this.item = item as ITEM_T
        notifyChange()
    }
}
