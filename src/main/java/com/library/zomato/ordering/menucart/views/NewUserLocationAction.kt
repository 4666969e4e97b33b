/*
 * Opens the new-user location screen with the given config through the fragment's cart navigator.
 * It first tracks an add-address tap from the order cart source, but only when a cart view model
 * is present.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.location.newuser.models.NewUserLocationInitConfig
import com.library.zomato.ordering.utils.ZTracker
import com.zomato.android.locationkit.utils.LocationSearchSource

class NewUserLocationAction(private val fragment: BaseCartFragment) : (NewUserLocationInitConfig) -> Unit {
    override fun invoke(newUserLocationInitConfig: NewUserLocationInitConfig) {
        if (fragment.cartViewModel != null) {
            ZTracker.trackNewUserAddAddressTapped(LocationSearchSource.ORDER_CART.source)
        }
        fragment.cartNavigator.openNewUserLocation(newUserLocationInitConfig)
    }
}
