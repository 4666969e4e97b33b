/*
 * Handles the phases of an OTP resend on the email OTP screen. Start shows a progress dialog.
 * Error shows a message, hides the dialog and logs a failure with the raw error and error code.
 * Success takes in the new metadata, shows a sent toast, and disables both the resend button and
 * the link view. The link view is also greyed with the theme's secondary text color, and the email
 * disclaimer is refreshed. If a timer exists and the retry interval is positive, the countdown
 * view is shown, the button gets a countdown label and the activity's resend timer starts.
 */
package com.application.zomato.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.loginkit.callbacks.OtpCallback;
import com.zomato.loginkit.model.OtpLoginResponse;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.markdown.MarkdownParser;
import com.zomato.ui.atomiclib.utils.ViewUtils2;

import org.jetbrains.annotations.NotNull;

public final class OtpResendWithViewsCallback implements OtpCallback {

    public final ZomatoActivity activity;
    public final ZButton resendButton;
    public final ZTextView linkView;
    public final ZTextView countdownView;

    public OtpResendWithViewsCallback(ZomatoActivity activity, ZButton resendButton, ZTextView linkView,
                               ZTextView countdownView) {
        this.activity = activity;
        this.resendButton = resendButton;
        this.linkView = linkView;
        this.countdownView = countdownView;
    }

    @Override
    public void onError(String error, String errorCode) {
        // A separate variable keeps the raw error, so the failure log below gets the server text
        // even when a fallback is shown.
        String message = error;
        if (TextUtils.isEmpty(message)) {
            message = ResourceUtils.getString(NetworkUtils.isNetworkAvailable(activity)
                    ? R.string.something_went_wrong_generic
                    : R.string.app_no_internet_message);
        }

        activity.showError(message);
        activity.hideProgressDialog();

        // error and errorCode may be null or empty here.
        activity.getLoginTracker().trackDetailedEvent("ResendOtpFail", "Email", error, errorCode);
    }

    @Override
    public void onOtpLogin(@NotNull OtpLoginResponse response) {
        activity.hideProgressDialog();

        // The metadata is passed to otpMetaData before its disclaimer and retry interval are read
        // below.
        activity.otpMetaData.copy(response.getMetaData());
        String toastText = ResourceUtils.getString(R.string.otp_sent_toast);
        // The toast is skipped when the activity is finishing or destroyed, or when the string is
        // empty.
        if (!activity.isFinishing() && !activity.isDestroyed() && !TextUtils.isEmpty(toastText)) {
            Toast.makeText(activity, toastText, Toast.LENGTH_SHORT).show();
        }
        resendButton.setEnabled(false);
        linkView.setEnabled(false);
        // The secondary text color comes from the activity's theme, so the disabled link matches
        // the current theme.
        linkView.setTextColor(ViewUtils2.getThemeColor(android.R.attr.textColorSecondary,
                activity));
        // The disclaimer lives on the email OTP view holder, not on the OTP page.
        TextView disclaimerText = activity.emailOtpViewHolder.disclaimerText;
        if (activity.otpMetaData.getDisclaimerText() != null) {
            disclaimerText.setText(MarkdownParser.parseMarkdown(
                    activity.otpMetaData.getDisclaimerText(), true));
        }

        if (activity.resendTimer != null && activity.otpMetaData.getRetryInterval() > 0) {
            int cTime = activity.otpMetaData.getRetryInterval();
            // Example: an interval of 9 gives "00:09" and 30 gives "00:30".
            String time = "00:" + (cTime < 10 ? "0" + cTime : cTime);
            // The countdown view is made visible only on this path.
            countdownView.setVisibility(View.VISIBLE);
            resendButton.setText(ResourceUtils.getFormattedString(
                    R.string.resend_verification_email_cdown, time));
            activity.resendTimer.start();
        }

        // Success is logged under the "Email" label.
        activity.getLoginTracker().trackEvent("ResendOtpSuccess", "Email");
    }

    @Override
    public void onStart() {
        activity.showProgressDialog(ResourceUtils.getString(R.string.resending_otp_string));
    }
}
