/*
 * Switches the form snippet's edit text between two text sizes after each edit, both set in pixels
 * from the value the shared ZTextView size helper resolves: 22 while the text is empty and 23 once
 * it holds any character.
 */
package com.zomato.ui.lib.organisms.snippets.form.type1

import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import com.calvizo.calvizoCommonsKit.ui.popup.getTextViewDimensionOffset
import com.zomato.ui.atomiclib.atom.ZTextView

class EmptyTextSizeWatcher(private val snippet: FormType1ViewHolder) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
        // not used
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        // not used
    }

    override fun afterTextChanged(editable: Editable?) {
        // A null editable fails the == true check and gets size 23, and whitespace-only text also
        // counts as not empty here.
        if (editable?.toString()?.isEmpty() == true) {
            snippet.inputField.editText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                ZTextView.sizeHelper.getTextViewDimensionOffset(
                    22,
                    snippet.context.resources
                )
            )
        } else {
            snippet.inputField.editText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                ZTextView.sizeHelper.getTextViewDimensionOffset(23, snippet.context.resources)
            )
        }
    }
}
