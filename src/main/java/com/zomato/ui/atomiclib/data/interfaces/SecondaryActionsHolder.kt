package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Data with a click action.
 */
interface SecondaryActionsHolder {
    val clickAction: ActionItemData?
}
