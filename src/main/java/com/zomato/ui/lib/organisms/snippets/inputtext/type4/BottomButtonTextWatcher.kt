package com.zomato.ui.lib.organisms.snippets.inputtext.type4

import android.text.Editable
import android.text.TextWatcher

class BottomButtonTextWatcher(private val zInputTextType4: ZInputTextType4) : TextWatcher {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Trimmed so surrounding spaces don't count, e.g. " 0 " disables the button like "0".
        val typedText = s.toString().trim()
        // The bottom button is enabled only for a non-empty, non-zero value that doesn't end with a decimal point
        if (typedText.isNotEmpty() && typedText != "0" && typedText.last() != '.') {
            zInputTextType4.getInteraction()?.changeZInputType4BottomButtonState(true)
        } else {
            zInputTextType4.getInteraction()?.changeZInputType4BottomButtonState(false)
        }
        // Formatting uses the untrimmed text and runs on every change, whatever the button state.
        ZInputTextType4.onAmountTextChanged(zInputTextType4, s.toString())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun afterTextChanged(s: Editable?) {}
}
