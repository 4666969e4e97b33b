/*
 * Receives ImageTextSnippetView events: card click, first-bind impression and overlay-image click,
 * each possibly with null data.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type18

interface ImageTextSnippetInteraction {
    fun onImageTextType18Click(data: ImageTextSnippetDataType18?)
    fun onImageTextType18Impression(data: ImageTextSnippetDataType18?)
    fun onImageTextType18OverlayImageClick(data: ImageTextSnippetDataType18?)
}
