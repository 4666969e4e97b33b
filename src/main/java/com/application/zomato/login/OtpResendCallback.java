/*
 * Handles the phases of an OTP resend. When the request starts, a progress dialog is shown. On
 * error a message is shown and the dialog is hidden. On success the new metadata is taken in, a
 * sent toast appears, the resend button is disabled and the disclaimer is refreshed. If a timer
 * exists and the retry interval is positive, the button shows a countdown label and the activity's
 * resend timer starts.
 */
package com.application.zomato.login;

import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.loginkit.callbacks.OtpCallback;
import com.zomato.loginkit.model.OtpLoginResponse;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.markdown.MarkdownParser;

import org.jetbrains.annotations.NotNull;

public final class OtpResendCallback implements OtpCallback {

    public final ZomatoActivity activity;
    public final ZButton resendButton;

    public OtpResendCallback(ZomatoActivity activity, ZButton resendButton) {
        this.activity = activity;
        this.resendButton = resendButton;
    }

    @Override
    public void onError(String error, String errorCode) {
        // Empty or null server text is replaced by a generic message, or by the no-internet
        // message when there is no network.
        if (TextUtils.isEmpty(error)) {
            error = ResourceUtils.getString(NetworkUtils.isNetworkAvailable(activity)
                    ? R.string.something_went_wrong_generic
                    : R.string.app_no_internet_message);
        }

        activity.showError(error);
        activity.hideProgressDialog();
    }

    @Override
    public void onOtpLogin(@NotNull OtpLoginResponse response) {
        // The metadata is passed to otpMetaData before its disclaimer and retry interval are read
        // below.
        activity.otpMetaData.copy(response.getMetaData());
        activity.hideProgressDialog();
        TextView disclaimerText = activity.otpPage.disclaimerText;
        String toastText = ResourceUtils.getString(R.string.otp_sent_toast);
        // The toast is skipped when the activity is finishing or destroyed, or when the string is
        // empty.
        if (!activity.isFinishing() && !activity.isDestroyed() && !TextUtils.isEmpty(toastText)) {
            Toast.makeText(activity, toastText, Toast.LENGTH_SHORT).show();
        }
        // Disabled right after a successful send.
        resendButton.setEnabled(false);
        if (activity.otpMetaData.getDisclaimerText() != null) {
            disclaimerText.setText(MarkdownParser.parseMarkdown(
                    activity.otpMetaData.getDisclaimerText(), true));
        }
        if (activity.resendTimer != null && activity.otpMetaData.getRetryInterval() > 0) {
            int cTime = activity.otpMetaData.getRetryInterval();
            // Seconds are written as "00:ss": 7 becomes "00:07" and 45 becomes "00:45".
            String time = "00:" + (cTime < 10 ? "0" + cTime : cTime);
            resendButton.setText(ResourceUtils.getFormattedString(
                    R.string.resend_verification_email_cdown,
                    time));
            // Started only when a timer exists and the interval is positive.
            activity.resendTimer.start();
        }

        activity.getLoginTracker().trackEvent("ResendOtpSuccess", "Email");
    }

    @Override
    public void onStart() {
        activity.showProgressDialog(ResourceUtils.getString(
                R.string.resending_otp_string));
    }
}
