/*
 * Callback that TextSnippetType20 invokes with its stored data when tapped.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet.type20

interface TextSnippetType20Interaction {
    fun onTextSnippetType20Clicked(data: TextSnippetType20Data?)
}
