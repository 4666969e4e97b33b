/*
 * Holds ten views of a phone entry form and a PhoneVerificationViewModel2 for a concrete binding
 * to fill in through setViewModel. The views include the country code and number inputs, an input
 * row, an icon, title, subtitle and footer texts, a terms checkbox and a submit button. The
 * constructor only stores the views it is given. getViewModel reads back whatever model field the
 * concrete binding has set.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.phoneverification.viewmodel.PhoneVerificationViewModel2;
import com.zomato.ui.android.nitro.editText.IsdEditText;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.atom.ZUKButton;

public abstract class PhoneVerificationFragmentBinding extends ViewDataBinding {

    @NonNull
    public final ZUKButton submitButton;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final IsdEditText isdEditText;
    @NonNull
    public final LinearLayout inputLayout;
    @NonNull
    public final ZEditTextFinal phoneEditText;
    @NonNull
    public final ZTextView subtitleText;
    @NonNull
    public final ZTextView titleText;
    public PhoneVerificationViewModel2 mViewModel;
    @NonNull
    public final CheckBox termsCheckBox;
    @NonNull
    public final ZTextView footerText;
    @NonNull
    public final ZIconFontTextView iconText;

    /**
     * The concrete binding decides how the model is stored and observed.
     */
    public abstract void setViewModel(PhoneVerificationViewModel2 viewModel);

    /**
     * Returns mViewModel as last stored. It is null until a model is assigned.
     */
    public PhoneVerificationViewModel2 getViewModel() {
        return mViewModel;
    }

    public PhoneVerificationFragmentBinding(Object bindingComponent, View root, FrameLayout frameContainer, IsdEditText isdEditText, ZEditTextFinal phoneEditText, LinearLayout inputLayout, ZIconFontTextView iconText, ZTextView titleText, ZTextView subtitleText, ZUKButton submitButton, CheckBox termsCheckBox, ZTextView footerText) {
        // Reserves four observable slots for the concrete binding's registrations.
        super(bindingComponent, root, 4);
        this.frameContainer = frameContainer;
        this.isdEditText = isdEditText;
        this.phoneEditText = phoneEditText;
        this.inputLayout = inputLayout;
        this.iconText = iconText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.submitButton = submitButton;
        this.termsCheckBox = termsCheckBox;
        this.footerText = footerText;
    }
}
