/*
 * Forwards a single-select option choice unchanged to the fragment's view model, with its group
 * index, option index, action and snippet data. When the view model is null, the selection is
 * dropped.
 */
package com.library.zomato.ordering.dine.suborderCart.view

import com.library.zomato.ordering.dine.commons.snippets.suborderOptions.DineButtonOptionsSingleSelectData
import com.library.zomato.ordering.dine.commons.snippets.suborderOptions.DineButtonOptionsSingleSelectView
import com.zomato.ui.atomiclib.data.action.ActionItemData

class SuborderCartOptionSelectListener(val fragment: DineSuborderCartFragment) : DineButtonOptionsSingleSelectView.Interaction {
    override fun onOptionSelected(groupIndex: Int, optionIndex: Int, actionItemData: ActionItemData, data: DineButtonOptionsSingleSelectData) {
        fragment.viewModel?.onOptionSelected(groupIndex, optionIndex, actionItemData, data)
    }
}
