/*
 * Declares a second view model contract that routes requests, results and errors through separate
 * handlers.
 */
package com.library.zomato.ordering.dine.tableReview.domain

import androidx.lifecycle.LiveData
import com.library.zomato.ordering.dine.tableReview.data.DineTableReviewPageModel

interface DineTableReviewViewModel2 {
    fun getPageModel(): LiveData<DineTableReviewPageModel>
    fun handleActionRequest(actionRequest: DineTableReviewActionRequest)
    fun handleActionResult(actionResult: DineTableReviewResult)
    /**
     * The onApiActionError callback is not nullable, so every caller must supply one.
     */
    fun handleActionError(error: DineTableReviewError, onApiActionError: (() -> Unit))
    fun getDeeplinkQueryMap(): Map<String, String>
}
