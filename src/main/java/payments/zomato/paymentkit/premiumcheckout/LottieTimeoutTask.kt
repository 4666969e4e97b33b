/*
 * Runs as the delayed timeout for a remote Lottie load. It sets the shared timeout flag and
 * detaches the task and composition listeners so they stop receiving load results. It reports a
 * TimeoutException through the fragment only if the composition had not loaded by then.
 */
package payments.zomato.paymentkit.premiumcheckout

import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.data.image.AnimationData

import java.util.concurrent.TimeoutException

import kotlin.jvm.internal.Ref

class LottieTimeoutTask(
    val isLottieTimeout: Ref.BooleanRef,
    val fragment: PremiumCheckoutFragment,
    val successListener: LottieSuccessCallback,
    val failureListener: LottieFailureCallback,
    val centerLottie: ZLottieAnimationView,
    val isLottieLoaded: Ref.BooleanRef,
    val animationData: AnimationData,
    val resultCallback: (() -> Unit)?
) : Runnable {

    override fun run() {
        // The same flag object is handed to the success callback when both are built in
        // renderAnimationData.
        isLottieTimeout.element = true
        fragment.lottieTask?.removeListener(successListener)
        fragment.lottieTask?.removeFailureListener(failureListener)
        centerLottie.removeAllLottieOnCompositionLoadedListener()

        // If the load already completed before the delay ran, the timeout only detaches listeners
        // and reports nothing.
        if (!isLottieLoaded.element) {
            fragment.handleLottieFailure(
                TimeoutException("Lottie timeout ${animationData.url}"),
                resultCallback
            )
        }
    }
}
