/*
 * Handles the result of a Lottie load started by TabsFragment. The timeout and loaded flags are
 * Ref cells shared with the code that started the load. If the timeout flag is already set, the
 * result is reported through onError as a TimeoutException. Otherwise the load is marked done, the
 * view and height ratio go to onAnimationReady, playback starts, and both listeners are removed
 * from fragment.lottieTask.
 */
package com.application.zomato.tabbed.fragment

import android.view.View
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.data.image.AnimationData
import java.util.concurrent.TimeoutException
import kotlin.jvm.internal.Ref

class TabsLottieLoadListener(
    val timeoutFlag: Ref.BooleanRef,
    val onError: (Throwable) -> Unit,
    val animationData: AnimationData,
    val loadedFlag: Ref.BooleanRef,
    val onAnimationReady: (View?, Float?) -> Unit,
    val lottieView: ZLottieAnimationView?,
    val fragment: TabsFragment,
    val lottieListener: LottieResultListener
) : LottieListener<LottieComposition> {
    override fun onResult(composition: LottieComposition?) {
        if (composition != null) {
            // The composition is set even when the load has already timed out.
            lottieView?.setComposition(composition)
        }
        if (timeoutFlag.element) {
            onError(TimeoutException("Lottie timeout ${animationData.url}"))
        } else {
            loadedFlag.element = true
            onAnimationReady(lottieView, animationData.heightRatio)
            // Checked first so that an animation that is already running is not restarted.
            if (lottieView?.isAnimating != true) {
                lottieView?.playAnimation()
            }
            fragment.lottieTask?.removeFailureListener(lottieListener)
            fragment.lottieTask?.removeListener(this)
        }
    }
}
