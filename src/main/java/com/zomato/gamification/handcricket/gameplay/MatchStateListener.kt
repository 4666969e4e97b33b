/*
 * When a Lottie composition finishes loading, marks the fragment as animating and starts its
 * animations for the match state captured at construction.
 */
package com.zomato.gamification.handcricket.gameplay

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieOnCompositionLoadedListener

class MatchStateListener(val fragment: HCGamePlayFragment, val matchState: HCGamePlayMatchState) : LottieOnCompositionLoadedListener {
    override fun onCompositionLoaded(composition: LottieComposition) {
        fragment.isAnimationPlaying = true
        fragment.startLottieAnimations(matchState)
    }
}
