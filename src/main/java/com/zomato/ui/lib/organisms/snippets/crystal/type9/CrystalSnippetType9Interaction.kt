/*
 * Callbacks that the snippet view calls for a button tap, a tap on the whole snippet, and a chosen
 * star rating with its action.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.type9

import com.zomato.ui.atomiclib.data.action.ActionItemData

interface CrystalSnippetType9Interaction {
    fun onCrystalSnippetType9ButtonClicked(actionItemData: ActionItemData?)
    fun onCrystalSnippetType9Clicked(actionItemData: ActionItemData?)
    fun onCrystalSnippetType9RatingClicked(rating: Int, actionItemData: ActionItemData?)
}
