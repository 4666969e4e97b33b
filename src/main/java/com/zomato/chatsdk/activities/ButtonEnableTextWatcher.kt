/*
 * Enables the fragment's submit button only while the typed text has something other than
 * whitespace, and checks this again on every text change.
 */
package com.zomato.chatsdk.activities

import android.text.Editable
import android.text.TextWatcher

class ButtonEnableTextWatcher(private val fragment: TextInputBottomSheetChatSDKFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable) {}

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Nothing happens if the fragment has no submit button. The trim drops every character at
        // or below a space, so input like "  " keeps the button disabled.
        fragment.submitButton?.also { button ->
            button.isEnabled = s.toString().trim { it <= ' ' }.isNotEmpty()
        }
    }
}
