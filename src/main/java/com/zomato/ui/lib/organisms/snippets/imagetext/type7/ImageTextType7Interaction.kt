/*
 * Receives a tap on a type-7 image-text card, with the card's last bound data, or null before any.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type7

interface ImageTextType7Interaction {
    fun onImageTextType7Click(data: ImageTextSnippetDataType7?)
}
