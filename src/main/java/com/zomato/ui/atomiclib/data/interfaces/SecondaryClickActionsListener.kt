package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Told about secondary click actions.
 */
interface SecondaryClickActionsListener {
    fun onSecondaryClickActions(actions: List<ActionItemData>?)
}
