package com.application.zomato.restaurant

import android.app.Activity
import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.library.zomato.ordering.menucart.models.ResMenuInitModel
import com.zomato.zdatakit.restaurantModals.RestaurantCompact

/**
 * Opens the restaurant's page in the dining flow; does nothing without an activity or a
 * restaurant.
 */
class RestaurantOpener(private val activity: Activity?, private val restaurant: RestaurantCompact?) {

    fun open() {
        val context = activity ?: return
        val resId = restaurant?.id ?: return
        context.startActivity(ResMenuCartActivity.newIntent(context, null, resId, ResMenuInitModel.Flow.DINING, null))
    }
}
