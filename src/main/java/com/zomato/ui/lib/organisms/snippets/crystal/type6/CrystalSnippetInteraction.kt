package com.zomato.ui.lib.organisms.snippets.crystal.type6

import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Callbacks from a type 6 snippet view; every argument is nullable, so implementations must handle
 * null.
 */
interface CrystalSnippetInteraction {
    fun onSnippetClick(data: CrystalSnippetDataType6?)
    fun onImpressionAction(data: ActionItemData?)
    fun onBottomButtonClick(item: ActionItemData?, data: CrystalSnippetDataType6?)
    fun onClickAction(item: ActionItemData?)

    /** A click on one of the snippet's icons with that icon's action; by default the action is run like any other. */
    fun onSnippetClick(item: ActionItemData?, data: CrystalSnippetDataType6?) = onClickAction(item)
}
