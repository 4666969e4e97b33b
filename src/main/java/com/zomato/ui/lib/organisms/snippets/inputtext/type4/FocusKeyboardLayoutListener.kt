/*
 * After the next layout pass, it focuses the input field and asks the input method service to show
 * the soft keyboard for its edit text.
 */
package com.zomato.ui.lib.organisms.snippets.inputtext.type4

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

class FocusKeyboardLayoutListener(private val zInputTextType4: ZInputTextType4) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // The listener removes itself first, so it fires once and later layout changes don't
        // refocus or reopen the keyboard.
        view.removeOnLayoutChangeListener(this)
        zInputTextType4.textInputField?.requestFocus()
        val editText2 = zInputTextType4.textInputField?.editText
        editText2?.let {
            val imm = it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The keyboard is not shown if the edit text is null.
            imm.showSoftInput(it, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
