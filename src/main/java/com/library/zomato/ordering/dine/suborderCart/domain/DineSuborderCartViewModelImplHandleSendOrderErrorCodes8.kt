/*
 * Callback that calls the view model's reloadPage, the same effect as SendOrderErrorCodes7.
 */
package com.library.zomato.ordering.dine.suborderCart.domain

class DineSuborderCartViewModelImplHandleSendOrderErrorCodes8(private val impl: DineSuborderCartViewModelImpl): Function0<Unit> {
    override fun invoke() {
        impl.reloadPage()
    }

}
