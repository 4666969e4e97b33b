package com.zomato.ui.lib.organisms.snippets.imagetext.type5

/**
 * Click callback of ImageTextSnippetType5View; gets the data bound when the tile is tapped.
 */
interface ImageTextSnippetType5Interaction {
    fun onImageTextType5Click(data: ImageTextSnippetDataType5?)
}
