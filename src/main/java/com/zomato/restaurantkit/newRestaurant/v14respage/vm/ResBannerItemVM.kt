/*
 * Holds the banner text and colors for an update banner row, refreshing bindings whenever setItem
 * runs.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vm

import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

class ResBannerItemVM : ItemViewModel() {

    var data : ItemResBannerUpdateData? = null

    override fun setItem(item: Any?) {
        data = item as ItemResBannerUpdateData
        notifyChange()
    }
}
