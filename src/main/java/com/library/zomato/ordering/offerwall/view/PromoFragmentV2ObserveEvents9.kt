/*
 * Observer that swaps the promo input's right action for a loader while a request runs, and swaps
 * back when it ends.
 */
package com.library.zomato.ordering.offerwall.view

import android.view.View

internal class PromoFragmentV2ObserveEvents9(private val promoFragment: PromoFragmentV2) : Function1<Boolean, Unit> {
    override fun invoke(isLoading: Boolean) {
        if (isLoading) {
            // While loading, the right action view is hidden directly through the binding.
            promoFragment.promoEditText?.let { it.binding.rightActionView.visibility = View.GONE }
            promoFragment.promoEditText?.showLoader()
        } else {
            promoFragment.promoEditText?.showRightAction()
            promoFragment.promoEditText?.hideLoader()
        }
    }
}
