package com.zomato.ui.lib.organisms.snippets.imagetext.type35

/**
 * Reports a tap on the snippet, with its data.
 */
interface ImageTextType35Interaction {
    fun onImageTextType35Click(data: ImageTextSnippetDataType35?)
}
