/*
 * A host implements this callback to receive taps on the snippet, which may come with null data.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type2

interface ImageTextType2ClickListener {
    fun onImageTextType2Click(data: ImageTextSnippetDataType2?)
}
