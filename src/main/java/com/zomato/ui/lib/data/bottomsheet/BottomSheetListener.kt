package com.zomato.ui.lib.data.bottomsheet

import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Marks a screen or page that takes part in click-action handling; a sheet hands it the action
 * item that was clicked and where the click came from.
 */
interface BottomSheetListener {
    fun onActionItemClicked(actionItemData: ActionItemData, clickSource: Any?)
}
