/*
 * Calls the fragment communicator's updateInterstitialState with both flags false whenever
 * invoked.
 */
package com.library.zomato.ordering.menucart.views

internal class InterstitialDismissCallback(private val fragment: MenuFragment) : () -> Unit {
    override fun invoke() {
        fragment.communicator.updateInterstitialState(false, false)
    }
}
