/*
 * Holds the trust row's data and notifies bindings when setItem replaces it; non-matching items
 * make the cast throw.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vm

import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

class ResTrustworthyViewModel : ItemViewModel() {


    @JvmField var data : ResTrustworthyData? = null

    override fun setItem(item: Any?) {
        data = item as ResTrustworthyData
        notifyChange()
    }
}
