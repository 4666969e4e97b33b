package com.library.zomato.ordering.searchv14

import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Action taps inside a search result bottom sheet go back to the search page that opened it and
 * are handled like the page's own snippet taps.
 */
class SearchBottomSheetListener(private val fragment: SearchV14Fragment) : SearchV14BottomSheetFragment.ActionListener {
    override fun onActionItemClicked(actionItemData: ActionItemData?) {
        if (!fragment.isAdded) return
        fragment.viewModel.handleClickAction(actionItemData)
    }
}
