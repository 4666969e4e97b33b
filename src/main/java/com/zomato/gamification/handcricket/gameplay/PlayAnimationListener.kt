/*
 * Plays an animation once its Lottie composition has loaded. Mode 0 starts the fragment's bottom
 * animation; any other mode first makes the center animation visible and then plays it.
 */
package com.zomato.gamification.handcricket.gameplay

import android.view.View
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieOnCompositionLoadedListener

class PlayAnimationListener(val fragment: HCGamePlayFragment, val mode: Int) : LottieOnCompositionLoadedListener {
    override fun onCompositionLoaded(composition: LottieComposition) {
        if (mode == 0) fragment.bottomAnimation?.playAnimation()
        else {
            fragment.centerAnimation?.visibility = View.VISIBLE
            fragment.centerAnimation?.playAnimation()
        }
    }
}
