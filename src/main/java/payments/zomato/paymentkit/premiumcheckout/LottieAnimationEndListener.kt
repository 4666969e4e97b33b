package payments.zomato.paymentkit.premiumcheckout

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Animation end of the center lottie. In the crystal-polling state the end counts as the lottie
 * having finished, as a failure does in handleLottieFailure; other states track the end directly.
 * The render's callback runs in every state.
 */
class LottieAnimationEndListener(
    val fragment: PremiumCheckoutFragment,
    val resultCallback: (() -> Unit)?
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        when (fragment.currentState) {
            PremiumCheckoutFragment.CRYSTAL_POLLING_STATE -> {
                fragment.isLottieCompleted = true
                fragment.checkCompletionAndTrack()
            }
            else -> fragment.trackAnimationEnded()
        }
        resultCallback?.invoke()
    }
}
