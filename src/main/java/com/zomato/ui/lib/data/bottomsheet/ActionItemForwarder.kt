package com.zomato.ui.lib.data.bottomsheet

import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * A screen that hands a click action on to the page that can run it.
 */
interface ActionItemForwarder {
    fun forwardActionItem(actionItemData: ActionItemData, parentActionPair: Any?)
}
