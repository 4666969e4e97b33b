/*
 * Holds the OTP page's views, looked up once by id from the given root view.
 */
package com.application.zomato.login;

import android.view.View;

import com.application.zomato.R;
import com.application.zomato.views.customViews.CustomOtpEditText;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class LoginViewHolder2 {
    public View rootView;
    public ZTextView disclaimerText;
    public ZTextView otpHeading;
    public ZButton submitButton;
    public ZButton resendLink;
    public CustomOtpEditText otpView;
    public ZIconFontTextView closeIcon;

    /**
     * Each lookup gives null if the root view's layout has no view with that id.
     */
    public LoginViewHolder2(View rootView) {
        this.rootView = rootView;
        disclaimerText = rootView.findViewById(R.id.disclaimer_text);
        otpHeading = rootView.findViewById(R.id.otp_heading);
        submitButton = rootView.findViewById(R.id.submit_button);
        resendLink = rootView.findViewById(R.id.resend_link);
        otpView = rootView.findViewById(R.id.otp_view);
        // The close icon is the view with the page-header close id.
        closeIcon = rootView.findViewById(R.id.page_header_close);
    }
}
