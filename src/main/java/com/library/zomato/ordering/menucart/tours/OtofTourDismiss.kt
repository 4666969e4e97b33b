/*
 * Dismiss callback for OtofTour that clears its manager and resets shown.
 */
package com.library.zomato.ordering.menucart.tours

object OtofTourDismiss : () -> Unit {
    override operator fun invoke() {
        OtofTour.tourManager?.clear()
        OtofTour.tourManager = null
        OtofTour.shown = false
    }
}
