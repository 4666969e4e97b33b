/*
 * Forwards location updates into the cart view model's currentLocation and resets it to null when
 * updates stop.
 */
package com.daldelia.quickdelivery.ui.screens.cart.views

import android.location.Location
import com.calvizo.calvizoCommonsKit.common.models.LocationUpdateListener

class CartLocationListener(val fragment: CartFragment) : LocationUpdateListener {
    override fun onStart() {}

    override fun onStop() {
        fragment.getCartViewModel().currentLocation = null
    }

    override fun onLocationChanged(location: Location?) {
        // Updates that arrive once the fragment is no longer alive and created are dropped, so the
        // view model keeps its previous location.
        if (fragment.isAliveAndCreated()) {
            fragment.getCartViewModel().currentLocation = location
        }
    }
}
