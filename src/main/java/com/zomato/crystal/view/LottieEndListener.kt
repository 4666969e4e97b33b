/*
 * Once a Lottie composition has loaded, starts the matching animation on one of two screens chosen
 * by kind. Kind 0 fades in and plays the CrystalFragmentV2 background animation. Any other kind
 * marks the centre animation of an HCGamePlayFragment as ready and starts its Lottie animations
 * with the match state.
 */
package com.zomato.crystal.view

import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieOnCompositionLoadedListener
import com.zomato.gamification.handcricket.gameplay.HCGamePlayFragment
import com.zomato.gamification.handcricket.gameplay.HCGamePlayMatchState
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil

class LottieEndListener(private val fragment: Fragment?, private val trackingData: Any?, private val kind: Int) : LottieOnCompositionLoadedListener {

    override fun onCompositionLoaded(composition: LottieComposition) {
        when (kind) {
            0 -> {
                // fragment and trackingData are cast without a check. Kind 0 needs a
                // CrystalFragmentV2 with AnimationData, and any other kind needs an
                // HCGamePlayFragment with an HCGamePlayMatchState, or a ClassCastException is
                // thrown.
                with(fragment as CrystalFragmentV2) {
                    with(trackingData as AnimationData) {
                        bgLottieView?.run {
                            AnimatorUtil.fadeIn(this, animationDuration).start()
                        }
                        bgLottieView?.playLottieAnimation()
                        // A missing repeat count means INFINITE, which loops forever.
                        bgLottieView?.repeatCount = repeatCount ?: LottieDrawable.INFINITE
                    }
                }
            }
            else -> {
                with(fragment as HCGamePlayFragment) {
                    with(trackingData as HCGamePlayMatchState) {
                        isCenterAnimationReady = true
                        startLottieAnimations(this)
                    }
                }
            }
        }
    }
}
