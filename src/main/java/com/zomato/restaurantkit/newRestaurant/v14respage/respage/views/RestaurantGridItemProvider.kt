/*
 * Gives the span grid layout manager the adapter item at a position from the activity. It returns
 * null when the adapter is null or that item is not UniversalRvData.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.views

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class RestaurantGridItemProvider(private val activity: RestaurantActivity) : SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {
    override fun getItemAtPosition(position: Int): UniversalRvData? {
        return activity.adapter?.getItemOrNull(position) as? UniversalRvData
    }
}
