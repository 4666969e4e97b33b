/*
 * Maps the special-instructions row's two actions onto the cart view model. The primary action
 * removes the instructions, and the secondary action opens them with OPEN_SPECIAL_INSTRUCTIONS.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartItemViewHolder
import payments.zomato.paymentkit.basePaymentHelper.NextActionType

class SpecialInstructionsCallback(val fragment: BaseCartFragment) : CartItemViewHolder.CartItemActionListener {
    override fun onPrimaryAction() {
        fragment.cartViewModel?.removeSpecialInstructions()
    }

    override fun onSecondaryAction() {
        fragment.cartViewModel?.openInstructions(NextActionType.OPEN_SPECIAL_INSTRUCTIONS)
    }

}
