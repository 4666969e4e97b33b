package com.library.zomato.ordering.dine.suborderCart.domain

/**
 * Retry for a failed refresh; refreshes the whole page again.
 */
class DineSuborderCartViewModelImplRefreshPageRetryAction(private val impl: DineSuborderCartViewModelImpl) : Function0<Unit> {
    override fun invoke() {
        impl.refreshPage(null)
    }
}
