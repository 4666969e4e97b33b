/*
 * Forwards a clicked action item to the host activity if it implements SheetListener; otherwise
 * the click is dropped.
 */
package com.zomato.cartkit.genericcartV2

import com.zomato.ui.atomiclib.data.action.ActionItemData

class ActionClickObserver(private val fragment: GenericCartFragment) : (ActionItemData) -> Unit {
    override fun invoke(actionItemData: ActionItemData) {
        (fragment.activity as? GenericCartFragment.SheetListener)?.onActionClicked(
            actionItemData
        )
    }
}
