/*
 * Wraps the view model's onResume as a no-argument callback object.
 */
package com.library.zomato.ordering.dine.suborderCart.domain

internal class ResumeAction(private val viewModel: DineSuborderCartViewModelImpl) : Function0<Unit> {
    override fun invoke() {
        viewModel.onResume()
    }
}
