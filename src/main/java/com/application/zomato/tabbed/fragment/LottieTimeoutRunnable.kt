/*
 * When run, this marks the Lottie load as timed out, detaches the failure listener from the
 * fragment's task and cancels the view's animation.
 */
package com.application.zomato.tabbed.fragment

import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.data.image.AnimationData
import java.util.concurrent.TimeoutException
import kotlin.jvm.internal.Ref

class LottieTimeoutRunnable constructor(
        private val isLottieTimeout: Ref.BooleanRef,
        private val fragment: TabsFragment,
        private val lottieFailureListener: LottieResultListener,
        private val lottieView: ZLottieAnimationView?,
        private val isLottieLoaded: Ref.BooleanRef,
        private val onFailure : (Throwable) -> Unit,
        private val data: AnimationData) : Runnable {

    override fun run() {
        isLottieTimeout.element = true
        fragment.lottieTask?.removeFailureListener(lottieFailureListener)
        lottieView?.cancelAnimation()

        // The timeout, which names the URL, is raised only if loading never finished; a run after
        // a successful load still stops the animation but reports nothing.
        if (!isLottieLoaded.element) onFailure(TimeoutException("Lottie timeout " + data.url))
    }
}
