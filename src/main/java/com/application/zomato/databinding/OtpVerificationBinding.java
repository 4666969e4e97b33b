/*
 * Declares the views of the OTP verification layout as final fields, filled once by a subclass
 * that passes them in constructor order. It also holds the public view model field, which the
 * subclass's setViewModel is left to store and bind. The superclass receives the root view and the
 * number of observed slots; no view is looked up here.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.phoneverification.viewmodel.OTPVerificationViewModel;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZProgressBar;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.lib.atom.ZOtpEditText;

/**
 * Binding base for the OTP verification screen; the arguments come in the order
 * OtpVerificationBindingImpl passes its bindings slots.
 */
public abstract class OtpVerificationBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout callAndWhatsappLl;

    @NonNull
    public final ZButton callText;

    @NonNull
    public final ZTextView didNotGetTheOtpTxt;

    @NonNull
    public final ZTextView subtitleText;

    @NonNull
    public final ZTextView otherMethodsText;

    @NonNull
    public final ZOtpEditText otpEditText;

    @NonNull
    public final ZProgressBar progressBar;

    @NonNull
    public final ZButton submitButton;

    @NonNull
    public final LinearLayout resendContainer;

    @NonNull
    public final ZTextView resendText;

    @NonNull
    public final ZTextView tryMoreMethodsText;

    @NonNull
    public final ZTextView timerText;

    @NonNull
    public final ZTextView verificationMsgText;

    /**
     * Holds the model as a subclass last set it; nothing here clears or observes it.
     */
    public OTPVerificationViewModel mViewModel;

    /**
     * Many parameters share a type, so two ZTextViews or two LinearLayouts passed in swapped order
     * still compile but bind each field to the wrong view. For example, the fourth ZTextView
     * becomes resendText and the sixth becomes timerText, so callers must keep exactly this order.
     */
    public OtpVerificationBinding(Object obj, View view, LinearLayout linearLayout, ZButton zButton, ZTextView zTextView, ZTextView zTextView2, ZTextView zTextView3, ZOtpEditText zOtpEditText, ZProgressBar zProgressBar, ZButton zButton2, LinearLayout linearLayout2, ZTextView zTextView4, ZTextView zTextView5, ZTextView zTextView6, ZTextView zTextView7) {
        // The 3 is the count of observed local fields: timerColor, timerText, isResendVisible.
        super(obj, view, 3);
        this.callAndWhatsappLl = linearLayout;
        this.callText = zButton;
        this.didNotGetTheOtpTxt = zTextView;
        this.subtitleText = zTextView2;
        this.otherMethodsText = zTextView3;
        this.otpEditText = zOtpEditText;
        this.progressBar = zProgressBar;
        this.submitButton = zButton2;
        this.resendContainer = linearLayout2;
        this.resendText = zTextView4;
        this.tryMoreMethodsText = zTextView5;
        this.timerText = zTextView6;
        this.verificationMsgText = zTextView7;
    }

    public abstract void setViewModel(OTPVerificationViewModel oTPVerificationViewModel);
}
