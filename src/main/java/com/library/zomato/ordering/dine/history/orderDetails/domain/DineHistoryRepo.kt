package com.library.zomato.ordering.dine.history.orderDetails.domain

import androidx.lifecycle.LiveData
import com.library.zomato.ordering.dine.history.orderDetails.data.DineHistoryPageModel

/**
 * Takes in action requests, results and errors, and exposes the resulting page model as LiveData.
 */
interface DineHistoryRepo {
    fun handleActionResult(result: DineHistoryActionResult)
    fun handleActionError(error: HistoryActionError)
    fun handleActionRequest(request: DineHistoryActionRequest)
    val pageModel: LiveData<DineHistoryPageModel>
    val deeplinkQueryMap: Map<String, String>
}
