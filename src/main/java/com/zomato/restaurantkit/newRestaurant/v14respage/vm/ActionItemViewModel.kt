/*
 * Holds one row's CtlItemData for binding, together with the optional callback that
 * ActionCallbackAdapter fires on click.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vm

import com.zomato.restaurantkit.newRestaurant.v14respage.models.CtlItemData
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

class ActionItemViewModel(val callback: ItemActionCallback?) : ItemViewModel() {

    interface ItemActionCallback {
        fun onItemAction()
    }
    @JvmField var data: CtlItemData? = null

    override fun setItem(item: Any?) {
        // A null item or any other type makes this cast throw, so the row must be bound with
        // CtlItemData.
        data = item as CtlItemData
        notifyChange()
    }

}
