/*
 * Turns a click into a menu-flow request to the view model's host, passing the repository
 * restaurant's id and a StrippedRestaurantCompact built from that restaurant.
 */
package com.zomato.android.book.nitro.summary.viewmodel

import android.view.View
import com.zomato.zdatakit.restaurantModals.StrippedRestaurantCompact

class SummaryMenuClickListener(@JvmField val summaryViewModel: BookingSummaryViewModel) : View.OnClickListener {

    override fun onClick(view: View) {
        // With no host set, the click does nothing.
        summaryViewModel.host?.let {
            it.startMenuFlow(
                summaryViewModel.repository.restaurant.id,
                StrippedRestaurantCompact(summaryViewModel.repository.restaurant)
            )
        }

    }

}
