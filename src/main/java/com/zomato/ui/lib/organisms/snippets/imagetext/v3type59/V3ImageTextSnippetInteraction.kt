/*
 * Callbacks a host implements to react to clicks on the whole type-59 snippet, its bottom button
 * or its middle-container button.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type59

interface V3ImageTextSnippetInteraction {
    fun onZV3ImageTextSnippetType59Clicked(snippetData: V3ImageTextSnippetDataType59?)
    fun onZV3ImageTextSnippetType59BottomButtonClicked(snippetData: V3ImageTextSnippetDataType59?)
    fun onZV3ImageTextSnippetType59MiddleContainerButtonClicked(snippetData: V3ImageTextSnippetDataType59?)
}
