package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui

import com.airbnb.lottie.l

/**
 * Runs i() on the fragment lottie view when l reports through a(); a null view is ignored.
 */
class LottieAnimationEndListener(val fragment: GiftCardCustomisationFragment) :
    l {
    override fun a() {
        fragment.lottieView?.i()
    }
}
