/*
 * Plays the Lottie animation once its composition loads. It first clears every callback queued on
 * the animator's mainHandler, drops all composition-loaded listeners including itself, and removes
 * the failure listener stored in listenerRef so that listener gets no later failure.
 */
package com.zomato.gamification.trivia.lobby

import com.airbnb.lottie.LottieListener
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import kotlin.jvm.internal.Ref

internal class LottieAnimationEndListener(
    private val presenter: TriviaWinnerAnimator,
    private val lottie: ZLottieAnimationView,
    private val listenerRef: Ref.ObjectRef<LottieListener<Throwable>?>,
    private val lottieDrawable: com.airbnb.lottie.LottieTask<com.airbnb.lottie.LottieComposition>
) : com.airbnb.lottie.LottieOnCompositionLoadedListener {
    override fun onCompositionLoaded(composition: com.airbnb.lottie.LottieComposition) {
        presenter.mainHandler.removeCallbacksAndMessages(null)
        lottie.removeAllLottieOnCompositionLoadedListener()
        listenerRef.element?.let { lottieDrawable.removeFailureListener(it) }
        lottie.playAnimation()
    }
}
