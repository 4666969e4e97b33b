/*
 * Header listener that sends checkbox changes to the cart view model's action handler and turns
 * every action click into a change-location request, with checkbox animation switched off.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartHeaderViewHolder
import com.zomato.ui.atomiclib.data.action.ActionItemData

class CartCheckboxListener(private val fragment: BaseCartFragment) : CartHeaderViewHolder.CartHeaderListener {

    override fun canAnimateCheckbox() = false

    override fun onCheckboxAnimationFinished() {
        // no-op
    }

    override fun onActionClicked(data: ActionItemData?) {
        // The clicked data is ignored, so any action becomes a location change.
        fragment.cartViewModel?.onChangeLocationClicked()
    }

    override fun onCheckboxStateChanged(data: ActionItemData?) {
        fragment.cartViewModel?.handleActionItem(data)
    }
}
