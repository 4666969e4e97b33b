/*
 * Delayed task that reveals the map's points of interest, doing nothing once the owning fragment
 * is no longer added.
 */
package com.library.zomato.ordering.order.address.v2.views

import androidx.fragment.app.Fragment

class LocationMapDelayedRunnable(private val fragment: Fragment,
                                 private val mapFragment: LocationMapFragment) :
    Runnable {

    override fun run() {
        if (!fragment.isAdded) return
        LocationMapFragment.revealPoi(mapFragment)
    }
}
