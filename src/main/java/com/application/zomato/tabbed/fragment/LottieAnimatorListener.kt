/*
 * Counts how often a Lottie animation plays, storing the count on the shared AnimationData and
 * adding one at each repeat and at the end, and may start the banner animation at start.
 */
package com.application.zomato.tabbed.fragment

import android.animation.Animator
import com.zomato.ui.atomiclib.data.image.AnimationData

class LottieAnimatorListener constructor(
    private val fragment: TabsFragment,
    private val data: AnimationData
) : Animator.AnimatorListener {

    override fun onAnimationEnd(animation: Animator) {
        data.lottiePlayedCount++
    }

    override fun onAnimationStart(animation: Animator) {
        fragment.headerData?.curtainData?.let {
            // This fires only for a curtain configured to pause the banner whose banner media is
            // itself an animation.
            if (it.config?.shouldPauseBannerAnimation == true && it.banner?.mediaData is AnimationData) {
                fragment.startBannerAnimation()
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {
        data.lottiePlayedCount++
    }
}
