/*
 * Opens the OTP entry page when the user chooses to type the code by hand. It pushes a page onto
 * the activity's page stack, inflates or rebuilds the OTP page, and wires its back, completion,
 * verify, resend and focus listeners. It then fills the message and disclaimer from otpMetaData,
 * shows the keyboard, slides the page in and logs two events.
 */
package com.application.zomato.login;

import android.text.method.LinkMovementMethod;
import android.view.View;

import com.application.zomato.R;
import com.zomato.commons.helpers.KeyboardUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.atomiclib.markdown.MarkdownParser;

public final class ManualOtpClickListener implements View.OnClickListener {
    public final ZomatoActivity activity;

    public ManualOtpClickListener(ZomatoActivity zomatoActivity) {
        this.activity = zomatoActivity;
    }

    @Override
    public final void onClick(View view) {
        ZomatoActivity zomatoActivity = this.activity;
        zomatoActivity.pageStack.push(91);
        // initOtpPage builds a new holder on each call, so the listeners below are set again every
        // time the page opens.
        zomatoActivity.viewHolder.initOtpPage();
        zomatoActivity.otpPage = zomatoActivity.viewHolder.otpPage;
        zomatoActivity.otpPage.closeIcon.setOnClickListener(new OtpBackClickListener(zomatoActivity));
        zomatoActivity.otpPage.otpInput.setOtpListener(new OtpCompleteListener(zomatoActivity));
        zomatoActivity.otpPage.verifyButton.setOnClickListener(new OtpVerifyClickListener(zomatoActivity));
        zomatoActivity.otpPage.resendButton.setOnClickListener(new ResendOtpClickListener(zomatoActivity));
        zomatoActivity.otpPage.disclaimerText.setMovementMethod(LinkMovementMethod.getInstance());
        zomatoActivity.otpPage.otpInput.reset();
        zomatoActivity.viewHolder.signUpPageContainer.setBackgroundColor(ResourceUtils.getColor(R.color.sushi_white));
        zomatoActivity.otpPage.otpInput.setOnClickListener(new FocusKeyboardClickListener(zomatoActivity));
        // The disclaimer is replaced only when the metadata has one, so a null disclaimer keeps
        // whatever text the view already had. The OTP message is always set.
        if (zomatoActivity.otpMetaData.getDisclaimerText() != null) {
            zomatoActivity.otpPage.disclaimerText.setText(MarkdownParser.parseMarkdown(zomatoActivity.otpMetaData.getDisclaimerText(), true));
        }
        zomatoActivity.otpPage.otpMessageText.setText(zomatoActivity.otpMetaData.getOtpMessage());
        KeyboardUtils.showKeyboard(zomatoActivity);
        // animateSlideIn also makes the OTP container visible, since initOtpPage left it hidden.
        zomatoActivity.getLoginTracker().animateSlideIn(zomatoActivity.slideOffset, zomatoActivity.otpPage.rootView);
        LoginTracker tracker = zomatoActivity.getLoginTracker();
        String str = zomatoActivity.enteredEmail;
        tracker.getClass();
        LoginTracker.trackDetailedEvent("EmailOTPPageLoaded", "Email", str, "");
        this.activity.getLoginTracker().getClass();
        LoginTracker.trackSimpleEvent("api_manual_otp_login_intent");
    }
}
