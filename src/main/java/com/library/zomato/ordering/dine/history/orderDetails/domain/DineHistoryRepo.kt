/*
 * Contract for the history page's data holder: it takes action requests, results and errors, and
 * exposes the page model and title as LiveData, plus deeplink query parameters.
 */
package com.library.zomato.ordering.dine.history.orderDetails.domain

import androidx.lifecycle.LiveData
import com.library.zomato.ordering.dine.history.orderDetails.data.DineHistoryPageModel
import com.zomato.ui.atomiclib.data.text.ZTextData

interface DineHistoryRepo {
    fun handleActionResult(result: DineHistoryActionResult)
    fun handleActionError(error: HistoryActionError)
    fun handleActionRequest(request: DineHistoryActionRequest)
    val pageModel: LiveData<DineHistoryPageModel>
    val pageHeaderData: LiveData<ZTextData>
    val deeplinkQueryMap: Map<String, String>
}
