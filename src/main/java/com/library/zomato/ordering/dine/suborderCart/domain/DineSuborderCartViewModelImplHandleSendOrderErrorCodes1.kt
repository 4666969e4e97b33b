/*
 * Callback that posts a table-review init model, built from the repository's deeplink postback
 * params, to the view model's tableReviewInitEvent.
 */
package com.library.zomato.ordering.dine.suborderCart.domain

import com.library.zomato.ordering.dine.tableReview.view.DineTableReviewInitModel

class DineSuborderCartViewModelImplHandleSendOrderErrorCodes1(private val impl: DineSuborderCartViewModelImpl): Function0<Unit> {
    override fun invoke() {
        impl.tableReviewInitEvent.postValue(
            DineTableReviewInitModel(impl.repo.deeplinkPostbackParams))
    }

}
