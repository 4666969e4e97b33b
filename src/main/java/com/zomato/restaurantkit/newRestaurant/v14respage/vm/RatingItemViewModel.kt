package com.zomato.restaurantkit.newRestaurant.v14respage.vm

import com.zomato.restaurantkit.newRestaurant.v14respage.interaction.RespageInteractionListener
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantRatingRendererData
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

/**
 * View model of the rating row; the binding reads the rating, the review action's text and the
 * listener that its buttons call.
 */
class RatingItemViewModel(@JvmField val listener: RespageInteractionListener) : ItemViewModel() {

    @JvmField
    var rendererData: RestaurantRatingRendererData? = null

    // 0 when the user has not rated yet
    fun getRating(): Int = rendererData?.restaurantRatingResetData?.rating ?: 0

    fun getReviewActionText(): String? = rendererData?.restaurantRatingResetData?.reviewActionText

    override fun setItem(item: Any?) {
        // Items of another type leave the row empty; notifyChange rebinds it.
        rendererData = item as? RestaurantRatingRendererData
        notifyChange()
    }
}
