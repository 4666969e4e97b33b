/*
 * Tears down a pending Lottie load and closes the overlay: run clears every callback queued on the
 * animator's mainHandler, drops all composition-loaded listeners, removes the failure listener
 * held in listenerRef if one is set, and only then calls closeOverlay.
 */
package com.zomato.gamification.trivia.lobby

import com.airbnb.lottie.LottieListener
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import kotlin.jvm.internal.Ref

internal class CloseOverlayRunnable(
    private val presenter: TriviaWinnerAnimator,
    private val lottie: ZLottieAnimationView,
    private val listenerRef: Ref.ObjectRef<LottieListener<Throwable>?>,
    private val closeOverlay: () -> Unit,
    private val lottieDrawable: com.airbnb.lottie.LottieTask<com.airbnb.lottie.LottieComposition>
) : Runnable {
    override fun run() {
        presenter.mainHandler.removeCallbacksAndMessages(null)
        lottie.removeAllLottieOnCompositionLoadedListener()
        listenerRef.element?.let { lottieDrawable.removeFailureListener(it) }
        closeOverlay()
    }
}
