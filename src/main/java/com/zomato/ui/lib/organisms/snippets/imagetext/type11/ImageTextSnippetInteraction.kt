package com.zomato.ui.lib.organisms.snippets.imagetext.type11

import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Receives the click action of a tapped type 11 snippet.
 */
interface ImageTextSnippetInteraction {
    fun onActionItemClicked(actionItemData: ActionItemData)
}
