/*
 * Routes a generic action-item callback to the cart view model. It first clears pending data, then
 * handles the action, then tracks a back-button tap. If the fragment has no view model, nothing
 * happens.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.utils.ActionItemListener
import com.zomato.ui.atomiclib.data.action.ActionItemData

class CartActionListener(private val fragment: com.library.zomato.ordering.menucart.views.BaseCartFragment) :
    ActionItemListener {
    override fun onActionItem(data: ActionItemData) {

        // Pending data is cleared before the action runs, so the action starts from a state with
        // nothing pending.
        fragment.cartViewModel?.clearPendingData()
        fragment.cartViewModel?.handleActionItem(data, null)
        // Tracking comes last, after the action has been dispatched.
        fragment.cartViewModel?.trackBackButtonTap(true)
    }
}
