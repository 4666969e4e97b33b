/*
 * Callbacks for taps on a type 32 snippet and its two bottom buttons; the data passed may be null.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type32

interface ImageTextSnippetType32Listener {
    fun onSnippetType32Clicked(data: ImageTextSnippetDataType32?)

    fun onSnippetType32BottomButtonClicked(data: ImageTextSnippetDataType32?)

    fun onSnippetType32BottomRightButtonClicked(data: ImageTextSnippetDataType32?)
}
