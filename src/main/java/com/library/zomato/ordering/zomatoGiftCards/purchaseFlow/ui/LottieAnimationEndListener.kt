package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieOnCompositionLoadedListener

/**
 * Plays the fragment lottie view once its composition has loaded; a null view is ignored.
 */
class LottieAnimationEndListener(val fragment: GiftCardCustomisationFragment) :
    LottieOnCompositionLoadedListener {
    override fun onCompositionLoaded(composition: LottieComposition) {
        fragment.billboardLottie?.playAnimation()
    }
}
