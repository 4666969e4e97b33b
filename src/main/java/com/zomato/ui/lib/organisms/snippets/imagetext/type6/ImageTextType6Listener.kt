/*
 * Callback a host implements to learn that a type-6 snippet was clicked, with possibly null data.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type6

interface ImageTextType6Listener {
    fun onImageTextType6Click(snippetData: ImageTextSnippetDataType6?)
}
