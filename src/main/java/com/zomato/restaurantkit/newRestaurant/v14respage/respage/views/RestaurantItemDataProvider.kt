/*
 * Gives the gradient decoration the item at a position, read through ListUtils2.getItemSafely from
 * the activity adapter's items. It returns null when the adapter is missing or the item is not a
 * GradientColorAccessor.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.views

import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.GradientDecoration

class RestaurantItemDataProvider(private val activity: RestaurantActivity) : GradientDecoration.DataProvider {
    override fun getItemAt(position: Int): GradientColorAccessor? {
        return ListUtils2.getItemSafely(position, activity.adapter?.items) as? GradientColorAccessor
    }
}
