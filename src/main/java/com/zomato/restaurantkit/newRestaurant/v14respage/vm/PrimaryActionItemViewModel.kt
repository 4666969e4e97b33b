/*
 * Holds a section row's data for a primary-action item and exposes an optional listener for
 * bindings to call.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vm

import com.zomato.restaurantkit.newRestaurant.v14respage.models.SectionItemData
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

class PrimaryActionItemViewModel(
        @JvmField val listener: PrimaryActionListener?
) : ItemViewModel() {

    interface PrimaryActionListener {
        fun onPrimaryAction()
    }

    /**
     * Starts with a placeholder SectionItemData, so bindings see non-null data before setItem
     * replaces it.
     */
    @JvmField var data: SectionItemData = SectionItemData("", 0, "", null, 22)

    override fun setItem(item: Any?) {
        data = item as SectionItemData
        notifyChange()
    }

}
