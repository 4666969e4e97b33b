package com.zomato.ui.lib.utils.rv.viewrenderer

import com.zomato.ui.lib.organisms.snippets.imagetext.type31.ImageTextSnippetDataType31

/**
 * Receives the tap on an image text snippet of type 31 (ImageTextSnippetType31View).
 */
interface ImageTextType31Listener {
    fun onImageTextType31Click(data: ImageTextSnippetDataType31?)
}
