package com.application.zomato.newRestaurant

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.library.zomato.ordering.menucart.models.ResMenuInitModel

/**
 * Builds the restaurant page intent in the dining flow, as the ordering navigator does for a
 * restaurant id; the bundle is handed to the page as given.
 */
object RestaurantIntentHelper {

    fun buildIntent(resId: Int, context: Context, bundle: Bundle?): Intent =
        ResMenuCartActivity.IntentFactory.buildIntent(context, bundle, resId, ResMenuInitModel.Flow.DINING, null)
}
