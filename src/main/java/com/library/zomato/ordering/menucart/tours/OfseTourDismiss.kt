/*
 * Dismiss callback for OfseTour that clears its manager and resets shown.
 */
package com.library.zomato.ordering.menucart.tours

object OfseTourDismiss : () -> Unit {
    override operator fun invoke() {
        OfseTour.tourManager?.clear()
        OfseTour.tourManager = null
        OfseTour.shown = false
    }
}
