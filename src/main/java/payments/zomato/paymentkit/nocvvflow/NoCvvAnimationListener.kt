/*
 * Animator listener that sends a tracking event each time the no-CVV animation starts; repeat, end
 * and cancel events are ignored.
 */
package payments.zomato.paymentkit.nocvvflow

import android.animation.Animator
import payments.zomato.paymentkit.tracking.PaymentTracker

class NoCvvAnimationListener : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {
        PaymentTracker.tracking("SdkNoCVVAnimation", "Shown")
    }
}
