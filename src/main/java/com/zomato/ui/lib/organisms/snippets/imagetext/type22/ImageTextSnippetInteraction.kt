/*
 * Receives type-22 view taps and first-bind impressions; taps before any bind carry null.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type22

interface ImageTextSnippetInteraction {
    fun onImageTextType22Click(data: ImageTextSnippetDataType22?)
    fun onImageTextType22Impression(data: ImageTextSnippetDataType22?)
}
