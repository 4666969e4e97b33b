/*
 * Touch listener that returns true for every event, so the view it is attached to consumes all
 * touches and they go no further.
 */
package payments.zomato.paymentkit.paymentspagev5.ui;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements View.OnTouchListener {

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        PaymentOptionsFragment.Companion companion = PaymentOptionsFragment.Companion;
        return true;
    }
}
