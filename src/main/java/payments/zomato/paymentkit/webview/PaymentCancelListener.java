/*
 * Handles the two buttons of an OtpLoadingDialog for the payment web view. Declining records the
 * event and dismisses the dialog. Confirming records it, sets backDisabled, and then cancels or
 * exits.
 */
package payments.zomato.paymentkit.webview;

import payments.zomato.ui.android.dialogs.OtpLoadingDialog;

public final class PaymentCancelListener implements OtpLoadingDialog.ButtonListener {

    public final PaymentWebviewActivity activity;

    public PaymentCancelListener(PaymentWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNegative(OtpLoadingDialog otpLoadingDialog) {
        activity.trackEvent("SDKPaymentMethodWebViewCancelDeclined", activity.amount);
        otpLoadingDialog.dismiss();
    }


    @Override
    public void onPositive(OtpLoadingDialog otpLoadingDialog) {
        activity.trackEvent("SDKPaymentMethodWebViewCancelConfirmed", activity.amount);
        activity.backDisabled = true;
        // Same blank-track-id rule as BackPressListener, but this dialog is passed along instead
        // of null.
        if (activity.trackId == null || activity.trackId.trim().length() <= 0) {
            activity.dismissDialogAndExit(otpLoadingDialog);
        } else {
            activity.cancelTransaction(otpLoadingDialog);
        }
    }
}
