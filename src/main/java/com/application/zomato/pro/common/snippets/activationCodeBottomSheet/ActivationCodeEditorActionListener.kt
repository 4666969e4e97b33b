/*
 * Handles the keyboard action key for two screens, chosen by kind. On the activation code sheet,
 * Next or Done clicks the submit button and then hides the keyboard, and any other action is left
 * unhandled. On the location search screen, every action hides the keyboard and is consumed.
 */
package com.application.zomato.pro.common.snippets.activationCodeBottomSheet

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.library.zomato.ordering.location.search.ui.LocationSearchFragment
import com.zomato.commons.helpers.KeyboardUtils

class ActivationCodeEditorActionListener (val fragment: Fragment,val kind: Int) : TextView.OnEditorActionListener {

    // kind 0 serves the activation code sheet, any other kind the location search screen
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean { when (kind) {
        0 -> {
            // This cast throws if kind 0 is paired with any other fragment type.
            val fragment = fragment as ProActivationCodeBottomSheet
            var handled = false
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                fragment.submitButton?.performClick()
                KeyboardUtils.hideKeyboard(fragment.context, fragment.inputField?.editText)
                handled = true
            }
            return handled
        }
        else -> {
            KeyboardUtils.hideKeyboardForActivity((fragment as LocationSearchFragment).activity)
            return true
        }
    }}}
