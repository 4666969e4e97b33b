/*
 * Receives snippet taps with the bound data, which may be null.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type42

interface ImageTextType42Listener {
    fun onImageTextType42Click(snippetData: ImageTextSnippetDataType42?)
}
