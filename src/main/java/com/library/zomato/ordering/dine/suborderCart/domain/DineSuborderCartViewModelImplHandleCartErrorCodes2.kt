/*
 * Callback that passes the captured unavailable-item containers to the view model's
 * handleUnavailableItems with its flag set to true.
 */
package com.library.zomato.ordering.dine.suborderCart.domain

import com.library.zomato.ordering.data.NonAvailableOrderItem

class DineSuborderCartViewModelImplHandleCartErrorCodes2(private val impl: DineSuborderCartViewModelImpl, private val items: List<NonAvailableOrderItem.Container>): Function0<Unit> {
    override fun invoke() {
        impl.handleUnavailableItems(items,true)
    }

}
