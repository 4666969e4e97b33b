/*
 * Sets focus on the text field snippet's input field and shows the soft keyboard once, on the
 * first layout pass after the listener is added.
 */
package com.zomato.ui.lib.organisms.snippets.textfield.type3

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

class ShowKeyboardOnLayoutListener(private val textFieldView: TextFieldSnippetType3View) :
        View.OnLayoutChangeListener {

        override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int,
        ) {
            // The listener removes itself first, so later layout passes do not take focus back or
            // reopen the keyboard.
            view.removeOnLayoutChangeListener(this)
            textFieldView.inputField.requestFocus()
            val imm = textFieldView.inputField.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(textFieldView.inputField, InputMethodManager.SHOW_IMPLICIT)
        }
}
