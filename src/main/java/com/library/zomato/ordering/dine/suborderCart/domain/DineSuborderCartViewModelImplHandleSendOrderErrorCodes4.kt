/*
 * Stateless singleton callback whose invoke does nothing when called.
 */
package com.library.zomato.ordering.dine.suborderCart.domain

object DineSuborderCartViewModelImplHandleSendOrderErrorCodes4: Function0<Unit> {
    override fun invoke() {
    }

}
