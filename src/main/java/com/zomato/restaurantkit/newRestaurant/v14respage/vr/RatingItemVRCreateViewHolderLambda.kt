/*
 * Runs when a rating is tapped: it reports the rating to the renderer's interaction listener, then
 * returns whether the user is logged in.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vr

import com.zomato.ui.android.utils.CommonLib
import kotlin.jvm.internal.Lambda

internal class RatingItemVRCreateViewHolderLambda(
    val renderer: RestaurantRatingRenderer
) : Lambda<Boolean>(1), Function1<Int, Boolean> {
    override fun invoke(rating: Int): Boolean {
        renderer.interactionListener.onRatingActionClicked("tap_to_rate", rating.toDouble(), null)
        renderer.interactionListener.onRatingTapped()
        return CommonLib.isLoggedIn()
    }
}
