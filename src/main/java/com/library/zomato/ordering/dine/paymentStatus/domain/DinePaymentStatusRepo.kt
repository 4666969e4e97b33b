package com.library.zomato.ordering.dine.paymentStatus.domain

import androidx.lifecycle.LiveData
import com.library.zomato.ordering.dine.paymentStatus.data.DinePaymentStatusPageModel

/**
 * The payment status page state, changed only through requests, results and errors.
 */
interface DinePaymentStatusRepo {
    val pageModel: LiveData<DinePaymentStatusPageModel>

    /** The deeplink's query params, sent with every page request. */
    val initModelQueryMap: Map<String, String>

    fun handleActionRequest(request: PageRequest)

    fun handleActionResult(result: PageResult)

    fun handleActionError(error: PageError)
}
