/*
 * Finishes a Lottie load once the composition arrives. It clears all pending callbacks on the
 * fragment's mainHandler and removes the loaded listeners and the failure listener from
 * failureListenerRef, which is the same cleanup LottieFailureRunnable does. It then shows the
 * view, sets repeat and play state from animationData and runs completionCallback.
 */
package com.application.zomato.zplv2.view

import android.view.View
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieListener
import com.airbnb.lottie.LottieTask
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieOnCompositionLoadedListener
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.data.image.AnimationData
import kotlin.jvm.internal.Ref

class LottieLoadedListener(
    private val fragment: ZPLMatchFragment,
    private val lottie: ZLottieAnimationView,
    private val failureListener: LottieTask<*>,
    private val failureListenerRef: Ref.ObjectRef<*>,
    private val animationData: AnimationData?,
    private val completionCallback: () -> Unit
) : LottieOnCompositionLoadedListener {

    override fun onCompositionLoaded(composition: LottieComposition) {
        fragment.mainHandler.removeCallbacksAndMessages(null)
        lottie.removeAllLottieOnCompositionLoadedListener()
        failureListener.removeFailureListener(failureListenerRef.element as LottieListener<Throwable>?)
        lottie.visibility = View.VISIBLE
        lottie.repeatMode = LottieDrawable.RESTART
        // A null or true repeat uses repeatCount, or 0 when that is missing; only repeat false
        // forces 0. Example: repeat null with repeatCount 3 gives 3.
        lottie.repeatCount =
            if (animationData?.repeat != false) animationData?.repeatCount
                ?: 0 else 0
        // Only an explicit true plays; a null animationData or animate leaves the view stopped.
        if (animationData?.animate == true)
            lottie.playAnimation()
        completionCallback()
    }
}
