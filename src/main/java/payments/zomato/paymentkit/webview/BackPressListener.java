/*
 * Reacts to a ButtonData passed as its single argument. A skip_online_payment action records the
 * cancel, sets backDisabled and then cancels the transaction or exits. Any other action is passed
 * to PaymentActionHandler.
 */
package payments.zomato.paymentkit.webview;

import com.zomato.ui.atomiclib.data.button.ButtonData;

import java.util.Objects;

import kotlin.jvm.functions.Function1;
import payments.zomato.paymentkit.clickActions.PaymentActionHandler;

public final class BackPressListener implements Function1 {

    public final PaymentWebviewActivity paymentWebviewActivity;

    @Override
    public Object invoke(Object o) {
        ButtonData button = (ButtonData) o;
        // A null button, or a button with no click action, does nothing.
        if (button != null && button.getClickAction()!=null) {
            if (button.getClickAction().getActionType()!=null && Objects.equals(button.getClickAction().getActionType(), "skip_online_payment")) {
                paymentWebviewActivity.trackEvent("SDKPaymentMethodWebViewCancelConfirmed", paymentWebviewActivity.amount);
                paymentWebviewActivity.backDisabled = true;
                // A track id that is null or only whitespace, e.g. "  ", leads straight to exit;
                // otherwise the transaction is cancelled, with null passed because no dialog is
                // involved.
                if (paymentWebviewActivity.trackId != null && paymentWebviewActivity.trackId.trim().length() > 0)
                    paymentWebviewActivity.cancelTransaction(null);
                else paymentWebviewActivity.dismissDialogAndExit(null);
            } else PaymentActionHandler.resolveActionItem(paymentWebviewActivity, button.getClickAction(), null);
        }
        // Returns null whichever branch ran.
        return null;
    }

    public BackPressListener(PaymentWebviewActivity paymentWebviewActivity) {
        this.paymentWebviewActivity = paymentWebviewActivity;
    }
}
