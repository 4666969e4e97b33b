package com.zomato.ui.lib.organisms.snippets.textbox

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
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
) : FormTextFieldView(context, attrs, defStyleAttr, formFieldInteraction, inputFilter)
