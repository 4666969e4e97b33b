package com.zomato.ui.lib.organisms.snippets.form.type1

import android.view.View

/**
 * Reports a submit from the form snippet: its data, the text entered and the input view.
 */
interface ZFormSnippetType1Interaction {
    fun onFormActionButtonClicked(formData: ZFormSnippetDataType1?, inputFieldText: CharSequence, view: View?)
}
