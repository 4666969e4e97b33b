/*
 * Passes each action item, even a null one, to the cart view model's handler, and does nothing
 * when the fragment has no view model.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.ui.atomiclib.data.action.ActionItemData

class ActionItemAction(private val fragment: BaseCartFragment) :
    (ActionItemData?) -> Unit {
    override fun invoke(it: ActionItemData?) {
        fragment.cartViewModel?.handleActionItem(it, null)
    }
}
