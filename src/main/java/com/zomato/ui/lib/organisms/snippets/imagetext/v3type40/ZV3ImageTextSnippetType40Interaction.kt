/*
 * Callback the card calls on a click, passing the bound item's possibly null action.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type40

import com.zomato.ui.atomiclib.data.action.ActionItemData

interface ZV3ImageTextSnippetType40Interaction {
    fun onV3ImageTextSnippetType40Click(actionItemData: ActionItemData?)
}
