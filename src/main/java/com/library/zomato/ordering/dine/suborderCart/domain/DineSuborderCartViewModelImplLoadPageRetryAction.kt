/*
 * Retry action, handed out by LoadPageExceptionHandler, that reloads the page when invoked.
 */
package com.library.zomato.ordering.dine.suborderCart.domain

class DineSuborderCartViewModelImplLoadPageRetryAction(private val impl: DineSuborderCartViewModelImpl) : Function0<Unit> {
    override fun invoke() {
        impl.reloadPage()
    }

}
