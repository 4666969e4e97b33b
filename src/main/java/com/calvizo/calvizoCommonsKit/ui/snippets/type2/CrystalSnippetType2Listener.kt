package com.calvizo.calvizoCommonsKit.ui.snippets.type2

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.crystal.type2.CrystalSnippetDataType2

/**
 * Taps on the three buttons of the crystal type 2 snippet.
 */
interface CrystalSnippetType2Listener {
    fun onCrystalSnippetType2FirstButtonClicked(data: CrystalSnippetDataType2)
    fun onCrystalSnippetType2MidButtonClicked(data: CrystalSnippetDataType2)
    fun onCrystalSnippetType2SecondButtonClicked(data: CrystalSnippetDataType2)
    fun onLeftImageClicked(data: CrystalSnippetDataType2)

    /** A tap on the snippet itself, carrying the snippet's clickAction. */
    fun onCrystalSnippetV2Type2Clicked(actionItemData: ActionItemData?)
}
