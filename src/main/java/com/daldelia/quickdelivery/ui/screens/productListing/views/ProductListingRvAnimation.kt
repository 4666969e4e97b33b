/*
 * Called only while the fragment is alive and resumed, it resets the pull offset to zero and hides
 * the cart strip shadow.
 */
package com.daldelia.quickdelivery.ui.screens.productListing.views

import android.view.View

class ProductListingRvAnimation(private val fragment: ProductListingFragment) {
    operator fun invoke() {
        if (fragment.isAliveAndResumed()) {
            fragment.dragAndPullHandler.offset = 0f
            fragment.productsBinding.cartStripShadow.visibility = View.GONE
        }
    }
}
