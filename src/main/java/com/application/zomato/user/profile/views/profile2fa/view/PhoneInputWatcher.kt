/*
 * Enables the fragment's submit button after each edit only when the phone passes the check for
 * the ISD code and differs from the phone in the view model's editProfileData.
 */
package com.application.zomato.user.profile.views.profile2fa.view

import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns

class PhoneInputWatcher(
    private val fragment: UpdateContact2FAFragment
) : TextWatcher {

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {

    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {

    }

    override fun afterTextChanged(editable: Editable?) {
        fragment.binding?.submitButton?.let { submitButton ->
            val viewModel = fragment.mViewModel
            val phone = editable?.toString() ?: ""
            val isdCode = fragment.binding?.isdEditText?.text?.let { it.toString().trim() }
            // With ISD +91 only the length counts, so "12345" (5 chars) disables the button; other
            // codes need a Patterns.PHONE match and 7 to 15 chars.
            val isValid = if (isdCode == "+91") {
                phone.length == 10
            } else {
                android.util.Patterns.PHONE.matcher(phone).matches() && phone.length in 7..15
            }
            submitButton.isEnabled = isValid && (editable?.toString() != viewModel.editProfileData?.phone)
        }
    }
}
