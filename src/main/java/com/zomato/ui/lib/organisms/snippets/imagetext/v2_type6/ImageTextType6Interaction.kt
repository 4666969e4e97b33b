/*
 * Callback through which a type-6 image-text snippet reports its clicks.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2_type6

interface ImageTextType6Interaction {
    fun onImageTextType6V2Click(data: ZV2ImageTextSnippetDataType6?)
}
