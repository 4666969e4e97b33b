/*
 * Handles focus changes of a TextInputViewHolder, branching on selectorType. Selector 0 expects a
 * CitizenShipInputField: it updates the hint, opens the keyboard on focus, and sends a tracking
 * event recording whether data.text is valid. Any other selector swaps the edit text hint to the
 * help text while focused and clears it on blur.
 */
package com.application.zomato.feedingindia.cartPage.view

import android.view.View
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.ui.atomiclib.data.inputtext.ZInputTypeData
import com.zomato.ui.atomiclib.molecules.TextInputViewHolder

class InputFocusChangeListener(val inputField: TextInputViewHolder, val data: ZInputTypeData, val selectorType: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when(selectorType) {
            0 -> {
                val field = inputField as CitizenShipInputField
                field.updateHint(data, hasFocus)
                if (hasFocus) {
                    field.showSoftKeyboard()
                }

                data.inputTextData?.apply {
                    val regex = data.inputTextData?.validationRegex
                    val text = data.text
                    // Without a regex, any non-empty text counts as valid, even spaces. With a
                    // regex, null text is invalid and otherwise the whole text must match, so
                    // [0-9]+ gives false for "12a".
                    val isValidated = when {
                        regex == null -> !text.isNullOrEmpty()
                        text == null -> false
                        else -> Regex(regex).matches(text)
                    }
                    // The event is sent on every focus change, whether or not text was entered.
                    val eventString = if (hasFocus) {
                        "tap"
                    } else {
                        "textfield_filled"
                    }

                    // The inputTextData object is the tracked source, and validity is sent as a
                    // string under var4.
                    UIKitTrackingDispatcher.trackingProvider.trackEvent(this, eventString, mapOf(
                        "var4" to isValidated.toString()
                    ))
                }
            }

            else -> {
                // With a null view, other selectors leave the hint unchanged.
                if (view == null) {
                    return
                } else if (hasFocus) {
                    inputField.showSoftKeyboard()
                    inputField.textInputField.editText.hint = data.inputTextData?.helpText?.text ?: ""
                } else {
                    inputField.textInputField.editText.hint = ""
                }
            }
        }

    }

}
