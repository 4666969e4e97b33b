package com.zomato.ui.android.mvvm.viewmodel.recyclerview

import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

abstract class ItemViewDataModel<ITEM_T : Any?> : ItemViewModel<ITEM_T>() {
    @JvmField
    var item: ITEM_T? = null

    override fun setItem(item: ITEM_T) {
        this.item = item
        // The item is stored before notifying, so observers read the new value.
        notifyChange()
    }
}
