package com.zomato.ui.lib.organisms.snippets.textfield.type3

/**
 * Events of a type-3 text field snippet: the debounced amount text, the close button and the end
 * icon (which reports the host's current snippet data).
 */
interface TextFieldSnippetType3Interaction {
    fun onAmountChanged(amount: String)
    fun onClosePopUp()
    fun getData(): TextFieldSnippetType3Data?
    fun onEndIconClicked(data: TextFieldSnippetType3Data)
}
