package com.zomato.ui.lib.snippets

import android.view.View

/**
 * Tells the snippet's listener when the phone number input gains or loses focus.
 */
class PhoneNumberFocusChangeListener(private val snippet: PhoneNumberInputSnippet) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        snippet.listener?.onFocusChanged(hasFocus)
    }
}
