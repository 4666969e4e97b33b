/*
 * Header listener for the time-slot row: the checkbox animates while the view model is refreshing,
 * and finishing that animation clears the flag.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartHeaderViewHolder
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData

class CartTimeSlotListener(private val fragment: BaseCartFragment) : CartHeaderViewHolder.CartHeaderListener {
    override fun onCheckboxAnimationFinished() {
        fragment.cartViewModel?.isRefreshing = false
    }

    override fun onActionClicked(data: ActionItemData?) {
        // The time-slot action type opens the schedule selector; actionData is cast to
        // ApiCallActionData and becomes null for any other type. Every other type, null data
        // included, goes to handleActionItem.
        if (data?.actionType == "open_time_slot_selector") {
            fragment.cartViewModel?.openScheduleSelector(data.actionData as? ApiCallActionData)
        } else {
            fragment.cartViewModel?.handleActionItem(data)
        }
    }

    override fun canAnimateCheckbox(): Boolean {
        return fragment.cartViewModel?.isRefreshing ?: false
    }

    override fun onCheckboxStateChanged(data: ActionItemData?) {
        fragment.cartViewModel?.handleActionItem(data)
    }
}
