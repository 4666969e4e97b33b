package com.zomato.ui.lib.organisms.snippets.textfield

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import com.zomato.ui.lib.data.textfield.FormFieldInteraction
import com.zomato.ui.lib.data.textfield.TextFieldData

/**
 * A stand-alone text field (e.g. of an instructions sheet): the form text field view, bound to a
 * TextFieldData and reporting to a FormFieldInteraction.
 */
class TextFieldSnippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    interaction: FormFieldInteraction? = null,
    inputFilter: InputFilter? = null
) : FormTextFieldView(context, attrs, defStyleAttr, interaction, inputFilter) {

    /**
     * Takes the data's current text into the field (e.g. after the text was cleared), leaving
     * the rest of the bound field as it is.
     */
    fun updateData(data: TextFieldData?) {
        this.data = data
        applyText(data)
    }
}
