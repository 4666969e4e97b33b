/*
 * Wraps an optional list of multi-rating entries, plus optional layout settings, as a single item
 * that a universal recycler list can hold.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class RestaurantRatingViewRendererData(
    val restaurantRatingViewData: List<RestaurantMultiRatingData>?,
    val layoutConfigData: LayoutConfigData? = null
) : UniversalRvData
