/*
 * Keeps the confirm button in step with the OTP field. Only afterTextChanged does any work; the
 * other two callbacks are empty.
 */
package com.application.zomato.otpBottomSheet

import android.text.Editable
import android.text.TextWatcher

class OtpTextWatcher(private val moduleFragment: OTPBottomSheet) : TextWatcher{
    // enables the confirm button once the full OTP has been entered and restyles it
    override fun afterTextChanged(s: Editable?) {
        moduleFragment.confirmButton.apply {
            // With 6 items, typing the sixth digit enables the button, and deleting any digit
            // disables it again.
            setButtonEnabled( s?.length == moduleFragment.otpEditText.numItems )
            // Reads the state back from the button, treating null as disabled, so the style
            // follows the button's actual state.
            val isEnabled = moduleFragment.confirmButton.isButtonEnabled() ?: false
            moduleFragment.styleButton(moduleFragment.confirmButton,isEnabled,"solid","large","Submit")

        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

}
