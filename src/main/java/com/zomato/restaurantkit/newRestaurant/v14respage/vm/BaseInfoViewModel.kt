/*
 * Item view model holding one RestaurantTag; setItem replaces it from a list item by a nullable
 * cast and notifies bound views.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vm

import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantTagsModel.RestaurantTag
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

open class BaseInfoViewModel(

    @JvmField var data: RestaurantTag?) : ItemViewModel() {

    override fun setItem(item: Any?) {
        data = item as RestaurantTag?
        notifyChange()
    }
}
