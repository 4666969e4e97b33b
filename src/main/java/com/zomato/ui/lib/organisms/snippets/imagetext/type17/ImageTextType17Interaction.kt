/*
 * Callback through which the type-17 view reports taps with its bound data.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type17

interface ImageTextType17Interaction {
    fun onImageTextType17Click(data: ImageTextSnippetDataType17?)
}
