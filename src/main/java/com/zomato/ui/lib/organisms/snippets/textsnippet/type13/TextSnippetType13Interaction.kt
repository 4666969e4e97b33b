/*
 * Receives taps on a type 13 text snippet view, along with its bound data.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet.type13

interface TextSnippetType13Interaction {
    fun onTextSnippetType13Clicked(data: TextSnippetType13Data?)
}
