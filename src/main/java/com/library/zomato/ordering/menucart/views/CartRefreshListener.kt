/*
 * Refreshes the cart state for the current cart mode whenever the event fires.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.commons.common.Event2

class CartRefreshListener(val fragment: BaseCartFragment): (Event2<Void>) -> Unit {
    override
    operator fun invoke(event: Event2<Void>) {
        // The event's contents are never read; every event causes the same refresh.
        fragment.updateCartState(fragment.getCartMode(), true)
    }
}
