/*
 * Animator listener whose only real work runs when an animation ends: it refreshes the map
 * fragment's route, customer circle and rider info window. Start, cancel and repeat do nothing.
 */
package com.calvizo.calvizoCommonsKit.base.gms

import android.animation.Animator

class InfoWindowAnimatorListener(
    val fragment: CrystalMapFragment,
    tag: String?,
    val animateInfoWindow: Boolean
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        val mapFragment = fragment
        val riderLatLng = mapFragment.riderMarker?.getPosition()
        val riderPosition = mapFragment.riderMarker?.getPosition()
        val routePoints = mapFragment.routePoints
        // The route is redrawn and the map reset only when route points exist and the info window
        // is not being animated.
        if (routePoints != null && routePoints.isNotEmpty() && !animateInfoWindow) {
            mapFragment.updateRoutePolyline(routePoints)
            mapFragment.resetMap()
        }
        // Once the fragment is detached from its activity, the circle and info-window steps are
        // skipped.
        if(fragment.activity == null) return
        val customerData = mapFragment.customerData
        if (customerData != null) {
            mapFragment.updateCustomerCircle(customerData)
        }
        // With tag data the rider info window is shown; without it, a shown window is hidden.
        val showed = mapFragment.tagData?.let {
            mapFragment.riderMarker?.showInfoWindow()
            Unit
        }
        if (showed == null) {
            val hideInfoWindow = mapFragment.riderMarker?.isInfoWindowShown != false
            if (hideInfoWindow) {
                mapFragment.riderMarker?.hideInfoWindow()
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
