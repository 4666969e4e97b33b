/*
 * Watches the verification code field and acts only once the trimmed text is exactly maxOtpLength
 * long. If the fragment already holds a non-blank verificationCode, the typed text must equal it,
 * ignoring case. A match stores the code, calls onRetryClicked, passes the phone number and
 * country to the hosting BasePersonalDetailsActivity and hides the keyboard; a mismatch shows a
 * long toast. With no stored code, the trimmed text itself is stored and submitted without any
 * local check.
 */
package com.zomato.ui.android.activities.phoneverification;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.application.zomato.R;
import com.zomato.commons.helpers.KeyboardUtils;
import com.zomato.commons.logging.ExceptionLogger;
import com.zomato.ui.android.activities.personaldetails.BasePersonalDetailsActivity;

public final class CodeTextWatcher implements TextWatcher {
    public final BasePhoneVerificationFragment fragment;

    public CodeTextWatcher(BasePhoneVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Example: with maxOtpLength 4, the fourth digit triggers the check, while leading or
        // trailing spaces are not counted toward the length.
        if (editable.toString().trim().length() == fragment.maxOtpLength) {
            if (fragment.verificationCode != null && fragment.verificationCode.trim().length() > 0) {
                if (editable.toString().equalsIgnoreCase(fragment.verificationCode)) {
                    fragment.setEnteredOtp(fragment.verificationCode);
                    fragment.onRetryClicked();

                    ((BasePersonalDetailsActivity) fragment.getActivity()).onDetailsSaved(fragment.phoneNumber, fragment.countryId);
                    try {
                        // A failure while hiding the keyboard is logged and swallowed, so the code
                        // already submitted is unaffected.
                        KeyboardUtils.hideKeyboard(fragment.getActivity());
                    } catch (Exception e) {
                        ExceptionLogger.logException(e);
                    }
                } else {
                    Toast.makeText(fragment.getActivity(), fragment.getActivity().getResources().getString(R.string.ui_kit_incorrect_verification_code), Toast.LENGTH_LONG).show();
                }
            } else {
                fragment.setEnteredOtp(editable.toString().trim());
                fragment.onRetryClicked();
                try {
                    KeyboardUtils.hideKeyboard(fragment.getActivity());
                } catch (Exception e) {
                    ExceptionLogger.logException(e);
                }
            }
        }
    }
}
