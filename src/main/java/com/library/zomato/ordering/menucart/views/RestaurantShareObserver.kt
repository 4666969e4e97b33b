/*
 * Builds a plain-text share intent from the restaurant's name and id and launches it from the
 * fragment through a system chooser.
 */
package com.library.zomato.ordering.menucart.views

import android.content.Intent
import com.application.zomato.R
import com.library.zomato.ordering.data.Restaurant
import com.zomato.commons.helpers.ResourceUtils

internal class RestaurantShareObserver(
    private val fragment: MenuFragment
) : (Restaurant) -> Unit {
    override fun invoke(restaurant: Restaurant) {
        val intent = Intent("android.intent.action.SEND")
        intent.type = "text/plain"
        // The leading space keeps the link apart from the formatted share text it is appended to.
        val restaurantLink = " http://dinewell-links.example/r/" + restaurant.id
        intent.putExtra(
            "android.intent.extra.TEXT",
            ResourceUtils.getFormattedString(R.string.share_restaurant_menu, restaurant.name) + restaurantLink
        )
        // Request code 10 marks this launch when its result comes back to the fragment.
        fragment.startActivityForResult(
            Intent.createChooser(intent, ResourceUtils.getString(R.string.toast_share_longpress)), 10
        )
    }
}
