/*
 * Callback posting the loaded page's user details to paymentUserModelEvent; it posts null when no
 * page data exists.
 */
package com.library.zomato.ordering.dine.suborderCart.domain

class DineSuborderCartViewModelImplHandleSendOrderErrorCodes5(private val impl: DineSuborderCartViewModelImpl): Function0<Unit> {
    override fun invoke() {
        impl.paymentUserModelEvent.postValue(impl.pageData?.userDetails)
    }

}
