/*
 * Text input holder for a single-line field whose hint moves between the floating label and the
 * edit text depending on focus, with optional regex validation that shows an error text. bind
 * installs InputFocusChangeListener with selector 0, which calls updateHint on every focus change,
 * and validates the bound text once.
 */
package com.application.zomato.feedingindia.cartPage.view

import android.content.res.ColorStateList
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.inputtext.ZInputTypeData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.TextInputViewHolder
import com.zomato.ui.atomiclib.utils.SpanStyler

class CitizenShipInputField(itemView: View) : TextInputViewHolder(itemView) {
    /**
     * When focused, the hint sits on the layout label and the edit text hint is cleared. When
     * unfocused, the styled hint goes into the edit text, and the label hint is cleared only if
     * the field is blank, so a filled field keeps its label.
     */
    fun updateHint(data: ZInputTypeData, hasFocus: Boolean) {
        val input = textInputField ?: return
        val context = rootView.context
        val hint = ZTextData.create(24, data.inputTextData?.hint, textColorRes = R.color.sushi_grey_400)
        val inputText = data.text
        if (hasFocus) {
            input.hint = hint.text
            input.editText?.hint = null
        } else {
            input.editText?.hint = SpanStyler.getEditTextHint(context, hint)
            if (inputText.isNullOrBlank()) {
                input.hint = null
            }
        }
    }

    override fun bind(data: ZInputTypeData) {
        super.bind(data)
        // The listener captures this data object, so each rebind replaces it.
        textInputField.editText.onFocusChangeListener = InputFocusChangeListener(this, data, 0)
        // The field always starts in the unfocused hint layout.
        updateHint(data, false)
        textInputField.setZTextViewType(24)

        textInputField.editText.setSingleLine()
        textInputField.editText.imeOptions = EditorInfo.IME_ACTION_DONE
        // Null text validates as empty, which never shows an error.
        validateInput(data, data.text ?: "")
        val colorState = ColorStateList(arrayOf(intArrayOf()), intArrayOf(ContextCompat.getColor(rootView.context, R.color.sushi_grey_600)))
        textInputField.setDefaultHintTextColor(colorState)
    }

    override fun validateInput(data: ZInputTypeData, inputText: String) {
        var errorString: String? = null
        data.inputTextData?.apply {
            validationRegex?.let {
                // An error shows only for non-blank input that fails a full match. For example,
                // with regex [0-9]+, "12a" shows errorText, while "" or "  " shows none.
                errorString = if (!Regex(it).matches(inputText) && inputText.isNotBlank()) {
                    data.inputTextData?.errorText?.text
                } else
                    null

                // The error is reassigned only when it differs from the current one.
                if (errorString != textInputField.error) {
                    textInputField.error = errorString
                }
                // Returning here skips the clearing below, which covers the case with no regex or
                // no inputTextData.
                return
            }
        }
        textInputField.error = errorString
    }
}
