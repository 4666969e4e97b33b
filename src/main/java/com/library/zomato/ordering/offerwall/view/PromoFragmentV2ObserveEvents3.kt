/*
 * Observer that shows or hides the fragment's overlay.
 */
package com.library.zomato.ordering.offerwall.view

import android.view.View

internal class PromoFragmentV2ObserveEvents3(private val promoFragment: PromoFragmentV2) : Function1<Boolean?, Unit> {
    override fun invoke(isVisible: Boolean?) {
        // A null value counts as visible, so the overlay is hidden only when false arrives.
        if (isVisible ?: true) {
            promoFragment.overlay?.visibility = View.VISIBLE
        } else {
            promoFragment.overlay?.visibility = View.GONE
        }
    }
}
