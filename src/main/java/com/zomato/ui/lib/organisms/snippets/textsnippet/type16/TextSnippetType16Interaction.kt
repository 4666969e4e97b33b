package com.zomato.ui.lib.organisms.snippets.textsnippet.type16

/**
 * Host of the type 16 text snippet, told when the snippet is tapped.
 */
interface TextSnippetType16Interaction {
    fun onTextSnippetType16Clicked(data: TextSnippetType16Data)
}
