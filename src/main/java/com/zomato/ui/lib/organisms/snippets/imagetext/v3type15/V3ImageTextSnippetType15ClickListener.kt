/*
 * Callback for a type 15 snippet click; its data may be null.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type15

interface V3ImageTextSnippetType15ClickListener {
    fun onV3ImageTextSnippetType15Click(snippetData: V3ImageTextSnippetDataType15?)
}
