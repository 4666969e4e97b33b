package com.zomato.ui.lib.utils.rv.viewrenderer

import com.zomato.ui.lib.organisms.snippets.imagetext.type30.ImageTextSnippetDataType30

/**
 * Receives the taps on an image text snippet of type 30 (ImageTextViewRendererType30): the whole
 * snippet and its right button.
 */
interface ImageTextActionListener {
    fun onImageTextType30Click(data: ImageTextSnippetDataType30?)

    fun onImageTextType30RightButtonClick(data: ImageTextSnippetDataType30?)
}
