/*
 * Relays events from the personal-details row to the fragment's cart view model. Each call does
 * nothing when that view model is null.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.rv.viewholders.cart.PersonalDetailsViewHolder
import com.zomato.ui.atomiclib.data.action.ActionItemData

class ButtonActionCallback(private val fragment: BaseCartFragment) : PersonalDetailsViewHolder.PersonalDetailsClickListener {

    override fun onVerifyPrimaryNumber() {
        // No number from the row is handed on; the argument is always null.
        fragment.cartViewModel?.onPrimaryNumberVerified(null)
    }

    override fun onOrderForSomeoneElse() {
        fragment.cartViewModel?.openChangePhone()
    }

    override fun onActionClicked(data: ActionItemData?) {
        fragment.cartViewModel?.handleActionItem(data, null)
    }

}
