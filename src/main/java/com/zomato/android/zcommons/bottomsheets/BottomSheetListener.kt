/*
 * Callbacks a bottom sheet's owner implements to hear of action clicks, expansion, dismissal and
 * state changes.
 */
package com.zomato.android.zcommons.bottomsheets

import com.zomato.ui.atomiclib.data.action.ActionItemData

interface BottomSheetListener {

    fun onActionItemClicked(actionItemData: ActionItemData)
    fun onSheetExpanded()
    fun onSheetDismissed()
    fun onSheetStateChanged(newState: Int)
    fun shouldFixSheetHeight(): Boolean
}
