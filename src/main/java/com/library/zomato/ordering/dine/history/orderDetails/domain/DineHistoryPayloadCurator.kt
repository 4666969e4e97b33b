package com.library.zomato.ordering.dine.history.orderDetails.domain

import com.library.zomato.ordering.dine.history.orderDetails.data.DineHistoryPageModel
import com.zomato.android.zcommons.utils.ListUpdate

/**
 * Turns a tap on a suborder header into list updates for the rows under it.
 */
interface DineHistoryPayloadCurator {
    fun curate(
        request: DineHistoryActionRequest.PayloadRequest,
        currentPageModel: DineHistoryPageModel
    ): List<ListUpdate>
}
