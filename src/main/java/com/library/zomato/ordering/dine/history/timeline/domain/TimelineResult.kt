/*
 * Result given to the repo when a page arrives, carrying the request type that fetched it.
 */
package com.library.zomato.ordering.dine.history.timeline.domain

import com.library.zomato.ordering.dine.history.DineTimelinePageData
import com.zomato.android.zcommons.baseClasses.RequestType

sealed class TimelineResult {
    class PageLoaded(val pageData: DineTimelinePageData, val ongoingRequestType: RequestType) :
        TimelineResult()
}
