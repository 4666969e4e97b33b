package com.library.zomato.ordering.dine.suborderCart.domain

/**
 * Clears the overlay synchronously, so it must run on the main thread.
 */
class DineSuborderCartViewModelImplHandleCartErrorCodes5(private val impl: DineSuborderCartViewModelImpl): Function0<Unit> {
    override fun invoke() {
        // The view model's blocking sheet is closed through its close event (as handleUnavailableItems
        // does).
        impl.unavailableItemsEvent.value = null
    }

}
