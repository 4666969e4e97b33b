/*
 * Observer that toggles the shimmer placeholder. True shows and starts the shimmer; false stops
 * and hides it.
 */
package com.zomato.dining.resPageV2

import android.view.View

class ResPageV2FragmentObserveEvents5(private val fragment: ResPageV2Fragment) : (Boolean) -> Unit {
    override fun invoke(showShimmer: Boolean) {
        if (showShimmer) {
            fragment.binding.shimmerView.visibility = View.VISIBLE
            fragment.binding.shimmerView.startShimmer()
        } else {
            // Hiding the shimmer also reveals the list, while showing the shimmer leaves the
            // list's visibility unchanged.
            fragment.binding.rvResPage.visibility = View.VISIBLE
            fragment.binding.shimmerView.stopShimmer()
            fragment.binding.shimmerView.visibility = View.GONE
        }
    }
}
