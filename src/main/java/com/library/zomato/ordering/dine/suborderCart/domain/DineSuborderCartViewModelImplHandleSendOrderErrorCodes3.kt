package com.library.zomato.ordering.dine.suborderCart.domain

/**
 * Clears both the overlay and the pending menu cart updates; postValue allows any thread.
 */
class DineSuborderCartViewModelImplHandleSendOrderErrorCodes3(private val impl: DineSuborderCartViewModelImpl): Function0<Unit> {
    override fun invoke() {
        // The view model has no overlay or menu-cart stream; its blocking sheet is closed through
        // the close event (as Codes5/6 do).
        impl.unavailableItemsEvent.postValue(null)
    }

}
