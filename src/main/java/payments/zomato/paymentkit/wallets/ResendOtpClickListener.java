/*
 * Handles the resend-OTP tap. In direct-OTP mode it posts track_id and the field's current text to
 * the resend endpoint, and otherwise it asks the fragment to request a new OTP.
 */
package payments.zomato.paymentkit.wallets;

import android.view.View;

import okhttp3.FormBody;

import payments.zomato.paymentkit.common.PaymentsSdk;
import payments.zomato.paymentkit.paymentszomato.utils.FormBodyUtils;
import payments.zomato.paymentkit.tracking.PaymentTracker;

public final class ResendOtpClickListener implements View.OnClickListener {
    private final CreateWalletFragment fragment;

    public ResendOtpClickListener(CreateWalletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        PaymentTracker.trackEvent("SDKWalletLinkingResendOTP");

        CreateWalletFragment f = fragment;

        if (f.showOtpDirectly) {

            FormBody.Builder resendBuilder = new FormBody.Builder();
            FormBodyUtils.addParam(resendBuilder, "track_id", f.trackId);
            FormBodyUtils.addParam(resendBuilder, "otp", f.otpField.getInputEditText().getText().toString());

            // FailureFinishCallback acts only on a transport failure, closing the activity with
            // result 997, and ignores the reply.
            PaymentsSdk.paymentsRepository.resendCompletePaymentOtp(resendBuilder.build())
                    .enqueue(new FailureFinishCallback(f));
        } else {
            f.requestOtp();
        }

        // The timer restarts on both paths right after the request is started, without waiting for
        // the reply.
        fragment.startResendTimer();
    }
}
