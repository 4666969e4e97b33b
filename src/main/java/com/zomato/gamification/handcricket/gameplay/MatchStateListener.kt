package com.zomato.gamification.handcricket.gameplay

import com.airbnb.lottie.l

class MatchStateListener(val fragment: HCGamePlayFragment, val matchState: HCGamePlayMatchState) : l {
    override fun a() {
        // The flag is set before startLottieAnimations runs, so that call already sees it as true.
        fragment.isAnimationPlaying = true
        fragment.startLottieAnimations(matchState)
    }
}
