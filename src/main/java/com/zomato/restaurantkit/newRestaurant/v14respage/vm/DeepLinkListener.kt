/*
 * Because this is a fun interface, a lambda can serve as the deep-link click callback.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vm

fun interface DeepLinkListener {

    fun onDeepLinkClick()

}
