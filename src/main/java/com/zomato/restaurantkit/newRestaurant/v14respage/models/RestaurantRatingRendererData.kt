package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * Row of the restaurant page where the user rates the restaurant: the rating already given, the
 * review action's text and whether a review exists, from restaurantRatingResetData.
 */
class RestaurantRatingRendererData(
    val restaurantRatingResetData: RestaurantRatingResetData? = null
) : UniversalRvData {

    class RestaurantRatingResetData(
        val rating: Int? = null,
        val reviewActionText: String? = null,
        val isReviewed: Boolean? = null
    ) : Serializable
}
