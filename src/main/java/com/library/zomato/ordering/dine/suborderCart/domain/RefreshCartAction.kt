/*
 * Wraps the view model's cart refresh as a no-argument callback object.
 */
package com.library.zomato.ordering.dine.suborderCart.domain

internal class RefreshCartAction(private val viewModel: DineSuborderCartViewModelImpl) : Function0<Unit> {
    override fun invoke() {
        viewModel.refreshCart()
    }
}
