package com.zomato.ui.lib.organisms.snippets.crystal.type5

import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.IconData

/**
 * Callbacks for the type 5 crystal snippet.
 */
interface CrystalSnippetInteraction {
    /**
     * Both arguments may be null.
     */
    fun onExpansionChanged(data: CrystalSnippetDataType5?, isExpanded: Boolean?)
    /**
     * The action may be null.
     */
    fun onActionClicked(action: ActionItemData?)
    /**
     * A vertical subtitle row (or the expand/collapse button row) was tapped; index is the last
     * bound row index.
     */
    fun onSnippetClicked(index: Int, data: CrystalSnippetDataType1?)
    /**
     * The right icon was tapped; it carries the snippet's right icon data.
     */
    fun onRightIconClicked(iconData: IconData?)
}
