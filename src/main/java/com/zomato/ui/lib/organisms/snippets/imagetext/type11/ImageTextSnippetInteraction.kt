package com.zomato.ui.lib.organisms.snippets.imagetext.type11

import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Receives the click action of a tapped type 11 snippet, or the tapped snippet's data.
 */
interface ImageTextSnippetInteraction {
    fun onActionItemClicked(actionItemData: ActionItemData)
    fun onImageTextSnippetType11Click(data: ImageTextSnippetDataType11?)
}
