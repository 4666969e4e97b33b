/*
 * Callback a host implements to receive taps on the snippet view.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type41

interface ImageTextSnippetInteraction {
    fun onImageTextType41Click(snippetData: ImageTextSnippetDataType41?)
}
