/*
 * Wraps a chef detail as restaurant-page data of view type 139, with mutable flags for expanded
 * state and feedback visibility.
 */
package com.application.zomato.newRestaurant.models.kt

import com.zomato.restaurantkit.newRestaurant.models.CustomRestaurantData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ChefDetail

class ChefDetailsViewData(val chefDetail: ChefDetail) : CustomRestaurantData {
    var isExpanded = false
    var shouldShowFeedback = true
    override fun getType(): Int = 139
}
