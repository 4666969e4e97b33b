package com.library.zomato.ordering.dine.suborderCart.domain

/**
 * Clears both the overlay and the pending menu cart updates; postValue allows any thread.
 */
class DineSuborderCartViewModelImplHandleSendOrderErrorCodes3(private val impl: DineSuborderCartViewModelImpl): Function0<Unit> {
    override fun invoke() {
        impl.overlay.postValue(null)
        impl.menuCartUpdates.postValue(null)
    }

}
