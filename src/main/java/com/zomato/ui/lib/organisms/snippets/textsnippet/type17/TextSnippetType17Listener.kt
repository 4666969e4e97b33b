/*
 * Callback for taps on a type-17 text snippet item, which may be null.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet.type17

interface TextSnippetType17Listener {
    fun onTextSnippetType17ItemClicked(item: TextSnippetType17Item?)
}
