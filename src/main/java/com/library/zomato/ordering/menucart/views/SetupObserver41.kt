/*
 * Passes each action item to the fragment's handleActionItemData, the same handler that the
 * action-item flow collector uses.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.ui.atomiclib.data.action.ActionItemData

internal class SetupObserver41(private val fragment: MenuFragment): (ActionItemData) -> Unit {
    override fun invoke(it: ActionItemData) {
        fragment.handleActionItemData(it)
    }
}
