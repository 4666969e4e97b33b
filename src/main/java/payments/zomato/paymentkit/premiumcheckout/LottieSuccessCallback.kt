package payments.zomato.paymentkit.premiumcheckout

import android.view.View
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import com.zomato.ui.atomiclib.data.image.AnimationData
import kotlin.jvm.internal.Ref

/**
 * Success listener of the composition task. It marks the composition as loaded and drops the
 * failure listener; the composition is shown only when the timeout task has not fired yet.
 */
class LottieSuccessCallback(
    val isLottieTimeout: Ref.BooleanRef,
    val fragment: PremiumCheckoutFragment,
    val animationData: AnimationData,
    val resultCallback: (() -> Unit)?,
    val isLottieLoaded: Ref.BooleanRef,
    val failureListener: LottieFailureCallback
) : LottieListener<LottieComposition> {

    override fun onResult(result: LottieComposition?) {
        isLottieLoaded.element = true
        fragment.lottieTask?.removeFailureListener(failureListener)
        if (isLottieTimeout.element || result == null) return
        fragment.centerLottie?.let {
            it.setComposition(result)
            it.visibility = View.VISIBLE
            it.playAnimation()
        }
    }
}
