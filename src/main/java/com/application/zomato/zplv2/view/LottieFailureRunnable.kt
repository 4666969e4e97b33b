/*
 * Runnable that abandons a Lottie load. It clears every pending callback and message on the
 * fragment's mainHandler, hides the view, and removes its loaded listeners and the failure
 * listener held in failureListenerRef. It then runs completionCallback.
 */
package com.application.zomato.zplv2.view

import android.view.View
import com.airbnb.lottie.LottieListener
import com.airbnb.lottie.LottieTask
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import kotlin.jvm.internal.Ref

class LottieFailureRunnable(
    private val fragment: ZPLMatchFragment,
    private val lottie: ZLottieAnimationView,
    private val failureListener: LottieTask<*>,
    private val failureListenerRef: Ref.ObjectRef<*>,
    private val completionCallback: () -> Unit
) : Runnable {
    override fun run() {
        fragment.mainHandler.removeCallbacksAndMessages(null)
        lottie.visibility = View.GONE
        lottie.removeAllLottieOnCompositionLoadedListener()
        failureListener.removeFailureListener(failureListenerRef.element as LottieListener<Throwable>?)
        completionCallback()
    }
}
