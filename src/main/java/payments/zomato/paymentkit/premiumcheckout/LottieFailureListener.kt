/*
 * Forwards a Lottie failure result to the fragment's failure handler, along with the optional
 * completion callback.
 */
package payments.zomato.paymentkit.premiumcheckout

import com.airbnb.lottie.LottieListener

class LottieFailureListener(
    val fragment: PremiumCheckoutFragment,
    val callback: (() -> Unit)?
) : LottieListener<Throwable> {

    override fun onResult(result: Throwable?) {
        fragment.handleLottieFailure(result, callback)
    }
}
