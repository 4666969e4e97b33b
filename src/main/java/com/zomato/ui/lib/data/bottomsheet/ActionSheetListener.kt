package com.zomato.ui.lib.data.bottomsheet

import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Told which item of an actions bottom sheet was tapped, with the extra data the sheet was opened
 * with.
 */
interface ActionSheetListener {
    fun onActionSheetItemClicked(data: ActionItemData, extraData: Any?)
}
