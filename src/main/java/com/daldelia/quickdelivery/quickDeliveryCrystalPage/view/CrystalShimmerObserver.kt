/*
 * Switches between the crystal shimmer placeholder and the header footer according to a nullable
 * loading flag; a null flag leaves everything unchanged.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view

import android.view.View

internal class CrystalShimmerObserver(private val fragment: CrystalFragmentV2) : (Boolean?) -> Unit {
    override fun invoke(isLoading: Boolean?) {
        isLoading?.let {
            fragment.shimmerCrystalLayout.run {
                if (it) {
                    rootLayout.visibility = View.VISIBLE
                    fragment.binding.headerBinding.footerContainer.visibility = View.GONE
                    shimmerView.startShimmer()
                } else {
                    // Only this branch sets contentLoaded, and a later true emission does not
                    // reset it to false.
                    fragment.contentLoaded = true
                    rootLayout.visibility = View.GONE
                    fragment.binding.headerBinding.footerContainer.visibility = View.VISIBLE
                    shimmerView.stopShimmer()
                }
            }
        }
    }
}
