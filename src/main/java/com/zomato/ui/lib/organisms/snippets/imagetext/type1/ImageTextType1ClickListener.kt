package com.zomato.ui.lib.organisms.snippets.imagetext.type1

/**
 * Listener for clicks on ImageTextSnippetView items.
 */
interface ImageTextType1ClickListener {
    /**
     * Called only when the view already holds data, so data is never an unbound placeholder.
     */
    fun onImageTextType1Click(data: ImageTextSnippetDataType1?)
}
