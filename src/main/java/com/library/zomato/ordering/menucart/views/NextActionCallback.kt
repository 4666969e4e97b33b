/*
 * Passes non-null next-action data to the fragment's next action handler; a null payload is
 * ignored.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.rv.data.cart.CartNextActionData

class NextActionCallback(private val fragment: BaseCartFragment) :
    Function1<CartNextActionData?, Unit> {

    override fun invoke(data: CartNextActionData?) {
        data?.let {
            fragment.getNextActionHandler().handleNextAction(it)
        }
    }
}
