package com.zomato.dining.search.view

import com.zomato.dining.search.DiningSearchBottomSheetFragment
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Runs the action that a search bottom sheet hands back on dismiss on the page that opened it.
 */
class BottomSheetActionListener(
    private val fragment: DiningSearchV14Fragment
) : DiningSearchBottomSheetFragment.ActionListener {
    override fun onActionClick(item: ActionItemData?) {
        fragment.handleClickAction(item)
    }
}
