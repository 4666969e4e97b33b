/*
 * Returns a new ArgbEvaluator on each call, for animating between colors.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.views

import android.animation.ArgbEvaluator

internal object RestaurantActivityRgbEvaluator : () -> ArgbEvaluator {
    override fun invoke() = ArgbEvaluator()
}
