/*
 * Passes an action item from the cart UI to the cart view model's handleActionItem, with null as
 * the second argument.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.ui.atomiclib.data.action.ActionItemData

class ActionItemListener(val fragment: BaseCartFragment): (ActionItemData) -> Unit {
    override
    operator fun invoke(it: ActionItemData) {
        val cartFragmentViewModel = fragment.cartViewModel
        // If the fragment has no cart view model yet, the action item is dropped without any
        // effect.
        if (cartFragmentViewModel != null) {
            cartFragmentViewModel.handleActionItem(it, null)
        }
    }
}
