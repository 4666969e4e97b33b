package com.library.zomato.ordering.dine.history.timeline.data

import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Page state for the dine timeline; each update is a copy, and the update flags set on that copy
 * tell the view which parts to apply.
 */
data class DineTimelinePageModel(
    val nitroOverlayData: NitroOverlayData,
    val rvItems: List<UniversalRvData> = listOf(),
    val headerData: ZTextData? = null,
    val requestType: RequestType? = null,
    val loadMoreRequestState: UniversalAdapter.LoadMoreRequestState? = null
) {
    /**
     * Not constructor parameters, so copy() resets them to false on the returned model.
     */
    var updateNitroOverlayData: Boolean = false
    var updateRvItems: Boolean = false
    var updatePageHeader: Boolean = false
    var updateRequestType: Boolean = false
    var updateLoadMoreRequestStatus: Boolean = false
}
