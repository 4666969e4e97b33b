/*
 * Once its composition loads, fades in and plays a Lottie view on one of two fragments chosen by
 * type. Type 0 uses the bottom sheet's listings view with a 500 ms fade, and any other value uses
 * the crystal fragment's bottom view with its own animation duration.
 */
package com.zomato.crystal.view

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieOnCompositionLoadedListener
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil

class LottieAnimationStarter(
    private val fragment: BaseFragment,
    private val data: AnimationData,
    private val type: Int
) : LottieOnCompositionLoadedListener {
    override fun onCompositionLoaded(composition: LottieComposition) {
        // The cast throws if type does not match the fragment, so 0 needs a
        // CrystalBottomSheetFragmentV2 and other values need a CrystalFragmentV2.
        when (type) {
            0 -> {
                val bottomSheetFragment = fragment as CrystalBottomSheetFragmentV2
                bottomSheetFragment.listingsLottieView?.let {
                    AnimatorUtil.fadeIn(it, 500L).start()
                }
                bottomSheetFragment.listingsLottieView?.playAnimation()
                // A null repeatCount becomes INFINITE looping.
                bottomSheetFragment.listingsLottieView?.repeatCount = data.repeatCount ?: LottieDrawable.INFINITE
            }
            else -> {
                val crystalFragment = fragment as CrystalFragmentV2
                crystalFragment.bottomLottieView?.let {
                    AnimatorUtil.fadeIn(it, crystalFragment.animationDuration).start()
                }
                crystalFragment.bottomLottieView?.playAnimation()
                crystalFragment.bottomLottieView?.repeatCount = data.repeatCount ?: LottieDrawable.INFINITE
            }
        }
    }
}
