/*
 * Listens for a loaded LottieComposition and sets each one it receives on the given lottie view.
 */
package com.application.zomato.zplv2.view

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView

class LottieCompositionListener(
    private val lottie: ZLottieAnimationView
) : LottieListener<LottieComposition> {

    override fun onResult(lottieComposition: LottieComposition) {
        lottie.setComposition(lottieComposition)
    }
}
