/*
 * Bridges a location fetch to a cart location callback. On either outcome it first removes itself
 * from LocationHelper's observers, then calls onStart. A received location is followed by
 * onLocationChanged. An error is followed by onStop and passes neither a location nor the message
 * on.
 */
package com.application.zomato.tabbed.home

import android.location.Location
import com.calvizo.calvizoCommonsKit.common.models.LocationUpdateListener
import com.daldelia.quickdelivery.ui.screens.cart.views.CartLocationUpdateListener
import com.zomato.android.locationkit.fetcher.communicators.LocationFetchListener
import com.zomato.android.locationkit.utils.LocationHelper

class LocationResultListener(listener: CartLocationUpdateListener) : LocationFetchListener {
    private val callback: LocationUpdateListener = listener

    override fun onError(message: String?) {
        LocationHelper.getInstance().also {
            it.removeObserver(this)
        }
        callback.onStart()
        callback.onStop()
    }

    override fun onLocationReceived(location: Location) {
        LocationHelper.getInstance().also {
            it.removeObserver(this)
        }
        callback.onStart()
        callback.onLocationChanged(location)
    }
}
