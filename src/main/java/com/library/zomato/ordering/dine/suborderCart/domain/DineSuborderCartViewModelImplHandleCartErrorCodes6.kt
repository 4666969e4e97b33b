package com.library.zomato.ordering.dine.suborderCart.domain

/**
 * Clears the overlay synchronously, so it must run on the main thread.
 */
class DineSuborderCartViewModelImplHandleCartErrorCodes6(private val impl: DineSuborderCartViewModelImpl): Function0<Unit> {
    override fun invoke() {
        impl.overlay.value = null
    }

}
