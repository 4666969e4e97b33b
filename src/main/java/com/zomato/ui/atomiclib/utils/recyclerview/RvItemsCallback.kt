package com.zomato.ui.atomiclib.utils.recyclerview

import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Receives the click actions of a list's items; isFromTap tells a user's tap from other triggers.
 */
interface RvItemsCallback {
    fun onActionItemClicked(actionItemData: ActionItemData, isFromTap: Boolean)
}
