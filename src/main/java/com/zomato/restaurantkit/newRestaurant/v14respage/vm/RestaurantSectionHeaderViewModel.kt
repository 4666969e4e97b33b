/*
 * Item view model for a restaurant section header that keeps the render data set by setItem and
 * exposes the interaction listener to bindings.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vm

import com.zomato.restaurantkit.newRestaurant.v14respage.interaction.RestaurantInteractionListener
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantSectionHeaderRendererData
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

class RestaurantSectionHeaderViewModel(

    val interaction: RestaurantInteractionListener) : ItemViewModel() {

    var rendererData: RestaurantSectionHeaderRendererData? = null

    override fun setItem(item: Any?) {
        // A null item throws here, since the cast is to a non-null type.
        rendererData = item as RestaurantSectionHeaderRendererData
        notifyChange()
    }

}
