package com.zomato.ui.lib.organisms.snippets.imagetext.type8

/**
 * Click callback of the type 8 image-text card.
 */
interface ImageTextSnippetInteraction {
    fun onImageTextType8Click(item: ImageTextSnippetDataType8?)
}
