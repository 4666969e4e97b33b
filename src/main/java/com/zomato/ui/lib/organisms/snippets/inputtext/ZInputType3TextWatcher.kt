/*
 * Forwards each text change in the field to ZInputType3VH.handleTextChange as a String; the before
 * and after callbacks do nothing.
 */
package com.zomato.ui.lib.organisms.snippets.inputtext

import android.text.Editable
import android.text.TextWatcher

class ZInputType3TextWatcher(val inputType: ZInputType3VH) :
    TextWatcher {
    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        inputType.handleTextChange(sequence.toString())
    }

    override fun beforeTextChanged(
        sequence: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun afterTextChanged(editable: Editable?) {}
}
