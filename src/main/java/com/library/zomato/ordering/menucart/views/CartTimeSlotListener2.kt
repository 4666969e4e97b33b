/*
 * Handles the cart header's checkbox and action taps. The view model's isRefreshing flag acts as
 * shared state: the checkbox may animate only while it is true, and a finished animation sets it
 * to false. Action taps are routed by action type to the schedule selector, location change, or
 * generic action handling.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartHeaderViewHolder
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData

class CartTimeSlotListener2(private val fragment: BaseCartFragment) : CartHeaderViewHolder.CartHeaderListener {
    override fun onCheckboxStateChanged(data: ActionItemData?) {
        fragment.cartViewModel?.handleActionItem(data, null)
    }

    override fun onCheckboxAnimationFinished() {
        // After this reset, canAnimateCheckbox returns false until something sets isRefreshing
        // again.
        fragment.cartViewModel?.isRefreshing = false
    }

    override fun canAnimateCheckbox(): Boolean {
        // A missing view model counts as not refreshing, so no animation happens.
        return fragment.cartViewModel?.isRefreshing ?: false
    }

    override fun onActionClicked(data: ActionItemData?) {
        // A null data object also has a null action type, so it falls into the location-change
        // branch.
        when (data?.actionType) {
            "open_time_slot_selector" -> {
                // If actionData is not an ApiCallActionData, the selector is opened with null.
                fragment.cartViewModel?.openScheduleSelector(
                    data?.actionData as? ApiCallActionData?
                )
            }

            null -> {
                // An action with no type is treated as a location change request.
                fragment.cartViewModel?.onChangeLocationClicked()
            }

            else -> {
                // Any other action type goes to the generic action handler unchanged.
                fragment.cartViewModel?.handleActionItem(data, null)
            }
        }
    }
}
