/*
 * Callback that the type 10 view fires when its bottom button is tapped.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type10

interface ImageTextType10Interaction {
    fun onImageTextType10BottomButtonClick(data: ImageTextSnippetDataType10?)
}
