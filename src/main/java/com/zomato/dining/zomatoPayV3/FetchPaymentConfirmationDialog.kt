/*
 * Loads payment confirmation dialog data on the IO dispatcher and, on success, saves its confirm
 * action into the cart response's extra data.
 */
package com.zomato.dining.zomatoPayV3

import com.zomato.commons.network.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ZomatoPayV3CartViewModelImpl.fetchPaymentConfirmationDialog() {
    val paymentConfirmationResponse = withContext(Dispatchers.IO) {
        repository.fetchPaymentConfirmationDialogData()
    }
    when (paymentConfirmationResponse.status) {
        Resource.Status.SUCCESS -> {
            // Skipped when the cart response or its extra data is null.
            repository.cartPageResponse?.extraData?.paymentConfirmActionItemData =
                paymentConfirmationResponse.data?.getPaymentConfirmAction()
        }
        else -> {

        }
    }
}
