/*
 * Holds a restaurant's tag list for a flexbox row, so views can bind to it.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vm

import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantTagsModel
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

class FlexboxTagsViewModel : ItemViewModel() {
    /**
     * Starts as an empty model, so bindings read a non-null value before setItem runs.
     */
    @JvmField var tagsData = RestaurantTagsModel(emptyList())

    override fun setItem(item: Any?) {
        tagsData = item as RestaurantTagsModel
        notifyChange()
    }
}
