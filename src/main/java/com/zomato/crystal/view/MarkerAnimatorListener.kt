/*
 * Finishes a rider marker move on a CrystalMapFragment. It reports the new position, redraws the
 * route, refreshes the camera and the accuracy circle, and then settles which info window is
 * shown.
 */
package com.zomato.crystal.view

import android.animation.Animator
import com.zomato.commons.helpers.CommonsListUtils

class MarkerAnimatorListener(private val fragment: CrystalMapFragment,
                             private val markerId: String?,
                             private val fitBounds: Boolean) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        // Latitude and longitude are sent as null when riderMarker is null.
        fragment.reportPing(
            markerId,
            fragment.riderMarker?.position?.latitude,
            fragment.riderMarker?.position?.longitude,
            null
        )

        // Redraw the route only when there are points and the camera is not fitting bounds
        fragment.routePoints?.run {
            (if (CommonsListUtils.isEmpty(this) || fitBounds) {
                null
            } else {
                this
            })?.run {
                fragment.drawRoute(this)
                fragment.updateCamera()
            }
        }

        // These map steps run only while the fragment is attached to an activity. When a route was
        // drawn above, updateCamera therefore runs twice.
        fragment.activity?.run {
            fragment.updateCamera()
            fragment.customerData?.run {
                fragment.drawAccuracyCircle(this)
            }
            when {
                fragment.riderInfoWindowData != null -> {
                    fragment.showRiderInfoWindow()
                }
                fragment.riderTag != null -> {
                    fragment.showRiderMarkerWindow()
                }
                fragment.riderMarker?.isInfoWindowShown != false -> {
                    fragment.riderMarker?.hideInfoWindow()
                }
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        // no-op
    }

    override fun onAnimationRepeat(animation: Animator) {
        // no-op
    }
}
