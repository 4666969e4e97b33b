/*
 * An abstract holder for the views of a two-factor OTP screen: a submit button, an OTP entry
 * field, a progress bar, a toolbar, and four text views for title, subtitle, error and footer. It
 * declares no variables and passes 0 observable-field slots to ViewDataBinding. Subclasses only
 * hand in views they have already located, and these are kept in final fields.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZProgressBar;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.lib.atom.ZOtpEditText;

public abstract class TwoFactorOtpBaseBinding extends ViewDataBinding {

    @NonNull
    public final ZButton submitButton;

    @NonNull
    public final ZOtpEditText otpEditText;
    @NonNull
    public final ZProgressBar progressBar;
    @NonNull
    public final ZTextView titleText;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ZTextView subtitleText;
    @NonNull
    public final ZTextView errorText;
    @NonNull
    public final ZTextView footerText;

    /**
     * Arguments are stored in the order given. The four ZTextView parameters share a type, so
     * swapping two of them still compiles but attaches the wrong view to a field.
     */
    public TwoFactorOtpBaseBinding(Object bindingComponent, View root, ZButton submitButton,
                                      ZOtpEditText otpEditText,
                                      ZProgressBar progressBar, ZTextView titleText,
                                      Toolbar toolbar, ZTextView subtitleText,
                                      ZTextView errorText, ZTextView footerText) {
        super(bindingComponent, root, 0);
        this.submitButton = submitButton;
        this.otpEditText = otpEditText;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.subtitleText = subtitleText;
        this.errorText = errorText;
        this.footerText = footerText;
    }
}
