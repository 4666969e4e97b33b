/*
 * Copies typed text into the form data of the field that holds focus, then reports the change.
 * FormFieldType3View attaches one to each EditText, and it finds its field through the view's
 * focusedIndex.
 */
package com.zomato.ui.lib.organisms.snippets.formfieldtype3

import android.text.Editable
import android.text.TextWatcher
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.lib.data.textfield.TextFieldData

class FormFieldTextWatcher(private val view: FormFieldType3View): TextWatcher {
    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        (view.data?.inputFields?.let {
            ListUtils2.getItemSafely(view.focusedIndex, it)
        }?.formFieldData as? TextFieldData)?.let {
            // Text is saved trimmed: typing " ab " stores "ab". An existing TextData is updated in
            // place; otherwise a new one is set.
            if(it.text != null) {
                it.text?.text = s.toString().trim()
            } else {
                it.text = TextData(s.toString().trim())
            }
        }
        view.interaction?.onFormFieldType3SnippetInteracted(view.data)
    }

}
