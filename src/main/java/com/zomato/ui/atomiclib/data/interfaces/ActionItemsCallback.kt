package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Told the actions that a request gave back.
 */
interface ActionItemsCallback {
    fun onActionItems(actions: List<ActionItemData>?)
}
