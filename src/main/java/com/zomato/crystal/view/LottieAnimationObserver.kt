/*
 * Plays a Lottie animation from the given URL in the fragment's view, or hides the view when no
 * URL is given.
 */
package com.zomato.crystal.view

import android.view.View
import com.zomato.ui.atomiclib.data.image.AnimationData

class LottieAnimationObserver(private val fragment: CrystalFragmentV2) :
    Function1<AnimationData, Unit> {
    override fun invoke(animationData: AnimationData) {
        val lottieAnimationView = fragment.getLottieView();
        if (lottieAnimationView != null) {
            // Both a null and an empty URL fall to the hide branch.
            if (animationData.url?.isEmpty() == false) {
                lottieAnimationView.setVisibility(View.VISIBLE)
                // A null repeat count means the animation plays once.
                lottieAnimationView.setRepeatCount(
                    animationData.repeatCount ?: 0
                )
                lottieAnimationView.setAnimationFromUrl(animationData.url)
                lottieAnimationView?.playAnimation()
                lottieAnimationView?.addAnimatorListener(LottieHideListener(lottieAnimationView))
            } else {
                lottieAnimationView.setVisibility(View.GONE)
            }
        }
    }
}
