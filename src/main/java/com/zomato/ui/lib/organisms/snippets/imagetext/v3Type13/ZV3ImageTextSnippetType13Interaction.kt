package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type13

import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Taps on the type-13 snippet: the card and its button report the bound data; the click
 * dispatchers report the card's or the shown button's click action.
 */
interface ZV3ImageTextSnippetType13Interaction {
    fun onV3ImageTextSnippetType13Clicked(data: ZV3ImageTextSnippetDataType13?)
    fun onV3ImageTextSnippetType13ButtonClicked(data: ZV3ImageTextSnippetDataType13?)
    fun onZV3ImageTextSnippetType13Click(actionData: ActionItemData?)
    fun onZV3ImageTextSnippetType13ButtonClick(actionData: ActionItemData?)
}
