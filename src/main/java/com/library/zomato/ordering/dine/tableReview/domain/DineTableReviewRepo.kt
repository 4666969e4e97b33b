package com.library.zomato.ordering.dine.tableReview.domain

import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.dine.tableReview.data.DineTableReviewPageModel

/**
 * The table review page state, changed only through requests, results and errors.
 */
interface DineTableReviewRepo {
    val pageModel: MutableLiveData<DineTableReviewPageModel>

    fun handleActionRequest(request: DineTableReviewActionRequest)

    fun handleActionResult(result: DineTableReviewResult)

    fun handleActionError(error: DineTableReviewError, retryLamda: () -> Unit)

    fun getDeeplinkQueryMap(): Map<String, String>
}
