/*
 * Callback for a retry tap, typed as the RestaurantInteraction marker.
 */
package com.zomato.ui.lib.organisms.snippets.interactions

interface RetryInteraction : RestaurantInteraction {
    fun onRetryClicked()
}
