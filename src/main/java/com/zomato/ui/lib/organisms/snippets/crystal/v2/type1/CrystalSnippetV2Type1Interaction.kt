/*
 * Callbacks that a type-1 crystal snippet host implements to react to taps on the snippet, its
 * left image, title, bottom button and action items. It also extends TooltipPresenter, so
 * implementers handle tooltips as well.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.v2.type1

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.TooltipPresenter
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1

interface CrystalSnippetV2Type1Interaction : TooltipPresenter {
    fun onCrystalSnippet1Clicked(type1Data: CrystalSnippetDataType1)
    fun onLeftImageClicked(type1Data: CrystalSnippetDataType1)
    /**
     * The title and action-item callbacks accept null snippet data; the others require it.
     */
    fun onTitleClicked(type1Data: CrystalSnippetDataType1?)
    fun onBottomButtonClicked(type1Data: CrystalSnippetDataType1)
    fun onActionItemClicked(actionItem: ActionItemData?, type1Data: CrystalSnippetDataType1?)
}
