package com.zomato.ui.lib.organisms.snippets.textbox

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ProgressBar
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.lib.data.textfield.FormFieldInteraction
import com.zomato.ui.lib.organisms.snippets.textfield.FormTextFieldView

/**
 * A single text box of a form: the form text field view, bound to a TextFieldData and reporting
 * to a FormFieldInteraction.
 */
class TextBoxSnippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    formFieldInteraction: FormFieldInteraction? = null,
    inputFilter: InputFilter? = null
) : FormTextFieldView(context, attrs, defStyleAttr, formFieldInteraction, inputFilter) {

    // Shown in turn while the field's value is being checked: the loader, else the side button.
    val progressBar: ProgressBar = findViewById(R.id.progress_bar)
    val sideButton: ZButton = findViewById(R.id.side_button)

    // The text now in the input field.
    val currentText: CharSequence
        get() = inputField.getInputText()

    /**
     * Puts the given text into the field in place of its current text, as applyText does.
     */
    fun appendText(text: String) {
        inputField.editText.setText(emptyText)
        inputField.editText.append(text)
    }

    /**
     * The keyboard shows "next", and pressing it moves focus to the next view in [direction].
     */
    fun setupFocusSearchForImeNext(direction: Int) {
        inputField.editText.imeOptions = EditorInfo.IME_ACTION_NEXT
        inputField.editText.setOnEditorActionListener { v, actionId, _ ->
            actionId == EditorInfo.IME_ACTION_NEXT && v.focusSearch(direction)?.requestFocus() == true
        }
    }

    fun clearError() {
        errorView.visibility = View.GONE
    }

    /**
     * Shows the field's error text, when it has one.
     */
    fun showError() {
        if (data?.errorText != null) errorView.visibility = View.VISIBLE
    }

    /**
     * Checks the current text against the field's validation regex, as typing does, and shows
     * or hides the error. Returns true when the field fails the check.
     */
    fun validateField(): Boolean {
        val s = inputField.editText.text
        val regex = data?.validationRegex?.toRegex()
        val isValid = regex == null || (s != null && s.isNotBlank() && regex.matches(s))
        if (isValid) clearError() else showError()
        return !isValid
    }

    /**
     * Moves focus to the text box once the pending layout has settled.
     */
    fun focusEditTextDelayed() {
        mainHandler.postDelayed({ inputField.editText.requestFocus() }, delayMillis)
    }
}
