/*
 * Hands location data, which may be null, straight to the fragment's updateLocation.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.android.zcommons.location.CartLocationData

class CartLocationListener(private val fragment : BaseCartFragment) : (CartLocationData?) -> Unit {
    override fun invoke(locationData: CartLocationData?) {
        fragment.updateLocation(locationData)
    }
}
