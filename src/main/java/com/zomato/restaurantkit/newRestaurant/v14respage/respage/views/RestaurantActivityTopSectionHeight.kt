/*
 * Computes, on each call, the status bar height plus the size_56 dimension in pixels, giving the
 * top section's height.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.views

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils

internal object RestaurantActivityTopSectionHeight : () -> Int {
    override fun invoke() = ViewUtils.getStatusBarHeight() + ResourceUtils.getDimensionPixelOffset(R.dimen.size_56)
}
