package payments.zomato.paymentkit.premiumcheckout

import com.airbnb.lottie.LottieListener
import kotlin.jvm.internal.Ref

/**
 * Failure listener of the composition task. A failure is reported only while the composition has
 * not loaded, as the timeout task does.
 */
class LottieFailureCallback(
    val isLottieLoaded: Ref.BooleanRef,
    val fragment: PremiumCheckoutFragment,
    val resultCallback: (() -> Unit)?
) : LottieListener<Throwable> {

    override fun onResult(result: Throwable?) {
        if (!isLottieLoaded.element) {
            fragment.handleLottieFailure(result, resultCallback)
        }
    }
}
