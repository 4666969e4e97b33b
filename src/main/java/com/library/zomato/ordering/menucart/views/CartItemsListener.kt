/*
 * Sends a new cart item list to the fragment, tagged with the cart mode read at the time of each
 * call.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class CartItemsListener(val fragment: BaseCartFragment): (List<UniversalRvData>) -> Unit {
    override
    operator fun invoke(data: List<UniversalRvData>) {
        fragment.updateItems(fragment.getCartMode(), data)
    }
}
