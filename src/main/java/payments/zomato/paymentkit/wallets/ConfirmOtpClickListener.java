/*
 * Handles the OTP confirm tap. It hides the keyboard, tracks the tap and rejects blank input with
 * a toast. In direct-OTP mode it posts track_id and the OTP to the repository's payment-completion
 * call, whose result LinkWalletResultCallback turns into an activity result; otherwise it hands
 * off to the fragment's linkWallet.
 */
package payments.zomato.paymentkit.wallets;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.application.zomato.R;

import okhttp3.FormBody;

import payments.zomato.paymentkit.common.PaymentsSdk;
import payments.zomato.paymentkit.paymentszomato.utils.FormBodyUtils;
import payments.zomato.paymentkit.tracking.PaymentTracker;
import payments.zomato.ui.android.utils.ViewUtils;

public final class ConfirmOtpClickListener implements View.OnClickListener {
    private final CreateWalletFragment fragment;

    public ConfirmOtpClickListener(CreateWalletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {

        ViewUtils.hideKeyboard(fragment.activity);

        PaymentTracker.trackEvent("SDKWalletLinkingConfirmOTP");

        CreateWalletFragment f = fragment;

        // Input is trimmed only for this check, so "  " counts as empty and stops here with a
        // toast.
        if (f.otpField.getInputEditText().getText() == null || f.otpField.getInputEditText().getText().toString().trim().length() <= 0) {
            Context context = fragment.activity;
            Toast.makeText(context, context.getApplicationContext().getResources().getString(R.string.renamedpayment_enter_otp_to_proceed), Toast.LENGTH_SHORT).show();
            return;
        }

        if (f.showOtpDirectly) {

            FormBody.Builder verifyBuilder = new FormBody.Builder();
            FormBodyUtils.addParam(verifyBuilder, "track_id", f.trackId);
            // The untrimmed field text is sent as typed.
            FormBodyUtils.addParam(verifyBuilder, "otp", f.otpField.getInputEditText().getText().toString());

            // This call is enqueued and so runs asynchronously; the callback finishes the activity
            // with a result code.
            PaymentsSdk.paymentsRepository.completeLazypayPayment(verifyBuilder.build())
                    .enqueue(new LinkWalletResultCallback(f));

        } else {
            f.linkWallet();
        }
    }
}
