/*
 * Callback that a type-3 image-text snippet uses to report taps.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type3

interface ImageTextType3ClickListener {

    fun onImageTextType3Click(itemData: ImageTextSnippetDataType3?)
}
