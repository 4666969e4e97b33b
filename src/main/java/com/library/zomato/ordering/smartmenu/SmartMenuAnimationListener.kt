/*
 * Called when a Lottie composition loads. Target is cast according to kind, so a target of the
 * wrong type for its kind throws ClassCastException.
 */
package com.library.zomato.ordering.smartmenu

import com.library.zomato.ordering.menucart.rv.viewholders.PoiLayoutTask
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetType3

// kind 0 handles the AR view helper, any other kind the type 3 snackbar snippet
class SmartMenuAnimationListener(@JvmField val target:Any, @JvmField val kind:Int) : com.airbnb.lottie.LottieOnCompositionLoadedListener {
    override fun onCompositionLoaded(composition: com.airbnb.lottie.LottieComposition) {
        when(kind) {
            0 -> {
                val helper = target as SmartMenuARViewHelper
                // The task runs 20 ms later through that view's message queue and is never posted
                // when the view is null.
                helper.errorStateLottie?.postDelayed(PoiLayoutTask(helper, 9), 20L)
            }
            else -> {
                val snippet = target as SnackbarSnippetType3
                val data = snippet.currentData
                // Null data plays the animation; only data that turns playback off jumps straight
                // to the final frame.
                if (data != null && !data.shouldPlayLottie) {
                    snippet.leftAnimationView?.setProgress(1f)
                } else {
                    snippet.leftAnimationView?.playAnimation()
                }
            }
        }
    }
}
