/*
 * Looks up and holds the views of the login screen from one root view. Three pages (login, signup,
 * verify) are built from containers inside that root, alongside shared controls such as the terms
 * text, the skip and language buttons and the login options container. The OTP page is not built
 * in the constructor: initOtpPage inflates it from a ViewStub on first use and wraps it. FormPage
 * and VerifyPage each look up their children under their own page root, so the same ids
 * (submit_button, login_email_subtext, page_header_close) resolve to a different view on each
 * page.
 */
package com.application.zomato.login;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.IconFont;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.molecules.ZTextInputField;

public class LoginPageViewHolder {

    public FormPage loginPage;
    /**
     * Null until initOtpPage has run.
     */
    public OtpPageViewHolder otpPage;
    /**
     * Set only by initOtpPage and kept afterwards, so the stub is inflated at most once.
     */
    public View otpContainer;
    public FormPage signupPage;
    public FrameLayout signUpPageContainer;
    public ZTextView termsText;
    public View skipButton;
    public ZTextView loginOrSignupText;
    public LinearLayout loginOptionsContainer;
    public ZTextView dividerText;
    public ZTextView claimText;
    public View languageButton;
    public VerifyPage verifyPage;
    public View rootView;

    /**
     * A lookup that finds no view gives null, so a layout without one of the page containers makes
     * the matching page constructor throw when it searches inside that container.
     */
    public LoginPageViewHolder(View view) {
        this.otpContainer = null;
        this.rootView = view;
        this.loginPage = new FormPage(view.findViewById(R.id.main_login_container));
        this.signupPage = new FormPage(view.findViewById(R.id.main_signup_container));
        this.verifyPage = new VerifyPage(view.findViewById(R.id.main_verify_container));
        this.signUpPageContainer = (FrameLayout) view.findViewById(R.id.login_sign_up_page_container);
        this.termsText = (ZTextView) view.findViewById(R.id.text_main_terms_container);
        this.skipButton = view.findViewById(R.id.skip_button);
        this.loginOrSignupText = (ZTextView) view.findViewById(R.id.tv_login_or_signup);
        this.loginOptionsContainer = (LinearLayout) view.findViewById(R.id.login_options_container);
        this.dividerText = (ZTextView) view.findViewById(R.id.divider_or);
        this.languageButton = view.findViewById(R.id.language_button);
        this.claimText = (ZTextView) view.findViewById(R.id.tv_claim_text);
    }

    public final void initOtpPage() {
        // The stub is inflated only on the first call, and later calls reuse the cached container.
        if (this.otpContainer == null) {
            this.otpContainer = ((ViewStub) this.rootView.findViewById(R.id.main_otp_container)).inflate();
        }
        // A new OtpPageViewHolder is created on every call, so listeners set on an earlier holder
        // are not carried over. The container is then hidden until a caller shows it.
        this.otpPage = new OtpPageViewHolder(this.otpContainer);
        this.otpContainer.setVisibility(View.GONE);
    }

    /**
     * Holds one form page's header, name and email inputs, submit button, email subtext and close
     * icon, all found under that page's root.
     */
    public final class FormPage {

        public ZTextView headerText;
        public ZTextView subHeaderText;
        public ZTextInputField nameInput;
        public ZTextInputField emailInput;
        public ZButton submitButton;
        public ZTextView emailSubtext;
        public ZIconFontTextView closeIcon;
        public View rootView;

        public FormPage(View view) {
            this.rootView = view;
            this.headerText = (ZTextView) view.findViewById(R.id.page_header_text);
            this.subHeaderText = (ZTextView) view.findViewById(R.id.page_sub_header_text);
            this.nameInput = (ZTextInputField) view.findViewById(R.id.name);
            this.emailInput = (ZTextInputField) view.findViewById(R.id.login_email);
            this.submitButton = (ZButton) view.findViewById(R.id.submit_button);
            this.emailSubtext = (ZTextView) view.findViewById(R.id.login_email_subtext);
            this.closeIcon = (ZIconFontTextView) view.findViewById(R.id.page_header_close);
        }
    }

    /**
     * Holds the verify page's submit button, subtext, manual OTP prompt, resend link, timer and
     * close icon. The close icon is looked up as IconFont, not as the ZIconFontTextView that
     * FormPage uses.
     */
    public final class VerifyPage {

        public ZButton submitButton;
        public ZTextView emailSubtext;
        public ZTextView manualOtpText;
        public ZTextView resendLink;
        public ZTextView resendTimer;
        public IconFont closeIcon;
        public View rootView;

        public VerifyPage(View view) {
            this.rootView = view;
            this.submitButton = (ZButton) view.findViewById(R.id.submit_button);
            this.emailSubtext = (ZTextView) view.findViewById(R.id.login_email_subtext);
            this.manualOtpText = (ZTextView) view.findViewById(R.id.manual_otp);
            this.resendLink = (ZTextView) view.findViewById(R.id.txt_resend_link);
            this.resendTimer = (ZTextView) view.findViewById(R.id.resend_icon_timer);
            this.closeIcon = (IconFont) view.findViewById(R.id.page_header_close);
        }
    }
}
