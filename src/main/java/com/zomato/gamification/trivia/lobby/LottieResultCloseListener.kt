/*
 * Handles a failed Lottie load by closing the overlay straight away, then detaching every
 * composition-loaded listener and removing the failure listener kept in listenerRef. Unlike the
 * success path, it leaves the mainHandler queue untouched.
 */
package com.zomato.gamification.trivia.lobby

import com.airbnb.lottie.LottieListener
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import kotlin.jvm.internal.Ref

internal class LottieResultCloseListener(
    private val lottieDrawable: com.airbnb.lottie.LottieTask<com.airbnb.lottie.LottieComposition>,
    private val lottie: ZLottieAnimationView,
    private val closeOverlay: () -> Unit,
    private val listenerRef: Ref.ObjectRef<LottieListener<Throwable>?>
) : LottieListener<Throwable> {
    override fun onResult(result: Throwable) {
        closeOverlay()
        lottie.removeAllLottieOnCompositionLoadedListener()
        listenerRef.element?.let { lottieDrawable.removeFailureListener(it) }
    }
}
