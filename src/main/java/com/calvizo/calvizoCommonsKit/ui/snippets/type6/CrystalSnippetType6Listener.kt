/*
 * Callbacks a CrystalSnippetType6View host receives for right-item and whole-snippet clicks.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.type6

import com.zomato.ui.atomiclib.data.action.ActionItemData

interface CrystalSnippetType6Listener {
    fun onCrystalSnippetType6RightItemClicked(actionItemData: ActionItemData?,crystalSnippetDataType6: CrystalSnippetDataType6?)
    fun onCrystalSnippetType6Clicked(crystalSnippetDataType6: CrystalSnippetDataType6)
}
