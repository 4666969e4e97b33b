/*
 * Fetches payment confirmation data on the IO dispatcher. On success, the result's confirm action
 * is stored in the current cart response's extra data.
 */
package com.application.zomato.zomatoPayV3

import com.zomato.commons.network.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ZomatoPayV3CartViewModelImpl.fetchPaymentConfirmationDialog() {
    val data = withContext(Dispatchers.IO) { fetchPaymentConfirmationData() }
    when (data.status) {
        Resource.Status.SUCCESS -> {
            // With no cart response or extra data yet, the fetched result is dropped; non-success
            // statuses are also ignored.
            val extraData = cartRepo.cartPageResponse?.getExtraData() ?: return
            extraData.paymentConfirmActionItemData = data.data?.getPaymentConfirmAction()
        }
        else -> Unit
    }
}
