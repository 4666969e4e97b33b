/*
 * Callback invoked with an action item's data and whether the click was tracked.
 */
package com.zomato.ui.atomiclib.utils.recyclerview

import com.zomato.ui.atomiclib.data.action.ActionItemData

interface ActionItemClickListener {
    fun onActionItemClicked(data: ActionItemData, isTracked: Boolean)
}
