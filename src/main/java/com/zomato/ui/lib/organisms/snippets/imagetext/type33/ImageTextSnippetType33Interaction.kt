/*
 * Callbacks the snippet view raises on card, cross and top-right taps and on a first impression,
 * each receiving the data currently bound to the view.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type33

import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction

interface ImageTextSnippetType33Interaction : SnippetInteraction {
    fun onImageTextSnippetType33Clicked(data: ImageTextSnippetDataType33)
    fun onImageTextSnippetType33Impression(data: ImageTextSnippetDataType33)
    fun onImageTextSnippetType33CrossButtonClicked(data: ImageTextSnippetDataType33)
    fun onImageTextSnippetType33TopRightButtonClicked(data: ImageTextSnippetDataType33)
}
