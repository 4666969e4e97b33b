/*
 * Contract the timeline screen works against: it observes pageModel, requests a page by index, and
 * pulls further pages on scroll.
 */
package com.library.zomato.ordering.dine.history.timeline.domain

import androidx.lifecycle.LiveData
import com.library.zomato.ordering.dine.history.timeline.data.DineTimelinePageModel
import com.zomato.android.zcommons.baseClasses.RequestType

interface DineTimelineViewModel {

    val pageModel: LiveData<DineTimelinePageModel?>

    fun loadNextPage()

    fun requestPage(
        page: Int,
        requestType: RequestType,
    )

    /**
     * Nullable; the load-more provider treats null as more pages available.
     */
    fun hasMorePages(): Boolean?
}
