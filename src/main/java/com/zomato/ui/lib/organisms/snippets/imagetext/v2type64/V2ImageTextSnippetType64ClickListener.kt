/*
 * Declares the callback a host implements to receive taps on a type 64 snippet.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type64

interface V2ImageTextSnippetType64ClickListener {
    fun onV2ImageTextSnippetType64Clicked(snippet: V2ImageTextSnippetType64Data?)
}
