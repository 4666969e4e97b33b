/*
 * Lottie failure listener that logs a "notShown" event for the no-CVV animation each time loading
 * fails, without using the throwable.
 */
package payments.zomato.paymentkit.nocvvflow;

import com.airbnb.lottie.LottieListener;

import payments.zomato.paymentkit.tracking.PaymentTracker;

public final class NoCvvAnimationFailureListener implements LottieListener<Throwable> {
    @Override
    public final void onResult(Throwable obj) {
        Throwable throwable = (Throwable) obj;
        PaymentTracker.logEvent("SdkNoCVVAnimation", "notShown");
    }
}
