/*
 * Starts playback once a Lottie composition has loaded, with kind choosing the target. Kind 0
 * plays the target ZLottieAnimationView itself; any other kind plays a CartGoldItemView's
 * overlayAnimationView.
 */
package com.library.zomato.ordering.home.delightflow

import android.view.View
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieOnCompositionLoadedListener
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartGoldItemView
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView

class PlayAnimationRunnable(
        private val target: View,
        private val kind: Int
    ) : LottieOnCompositionLoadedListener {

    override fun onCompositionLoaded(composition: LottieComposition) {
        when (kind) {
            // Both casts throw if target is not the view type its kind expects.
            0 -> (target as ZLottieAnimationView).playAnimation()
            else -> (target as CartGoldItemView).overlayAnimationView.playAnimation()

        }
    }

}
