package com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils

import com.zomato.restaurantkit.newRestaurant.v14respage.models.BaseRestaurantSectionItemData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantSectionModel
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantSectionMultipleItemData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantSectionSingleItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Turns one section item of a restaurant response into list data, as the page curates sections:
 * a single item gives its own data back (the caller adds it); a multiple item adds its snippets
 * straight to [list] and gives null. Items whose data is no list data give null.
 */
object SectionClassifierHelper {

    @JvmStatic
    fun classifySectionItem(
        type: String,
        item: BaseRestaurantSectionItemData?,
        interaction: Any?,
        restaurant: Any?,
        section: RestaurantSectionModel?,
        list: MutableList<UniversalRvData>,
        trackingData: Any?,
        curationSource: String,
        tabId: String,
    ): UniversalRvData? = when (item) {
        is RestaurantSectionSingleItemData<*> -> item.data as? UniversalRvData
        is RestaurantSectionMultipleItemData<*> -> {
            item.data?.filterIsInstance<UniversalRvData>()?.let { list.addAll(it) }
            null
        }
        else -> null
    }
}
