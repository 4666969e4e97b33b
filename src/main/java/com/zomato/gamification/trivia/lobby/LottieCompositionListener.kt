package com.zomato.gamification.trivia.lobby

import android.view.View
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetType1

/**
 * A [LottieListener] that applies the loaded [LottieComposition]
 * to its target. The [type] parameter distinguishes how the composition
 * is forwarded: type `0` calls [ZLottieAnimationView.setComposition],
 * anything else treats the target as
 * an [InteractiveSnippetType1] and sets the head animation.
 */
internal class LottieCompositionListener(
    private val target: View,
    private val type: Int
) : LottieListener<LottieComposition> {
    /**
     * The cast follows the type flag; a mismatched target throws ClassCastException.
     */
    override fun onResult(composition: LottieComposition) {
        if (type == 0) {
            (target as ZLottieAnimationView).setComposition(composition)
        } else {
            (target as InteractiveSnippetType1).headAnimation = composition
        }
    }
}
