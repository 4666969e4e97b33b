package com.zomato.ui.lib.data.bottomsheet

import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Marks a screen or page that takes part in click-action handling: it is told of each action item
 * clicked, with where the click came from.
 */
interface ActionItemClickListener {
    fun onActionItemClick(data: ActionItemData, clickSource: Any?)
}
