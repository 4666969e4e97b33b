package com.library.zomato.ordering.dine.history.timeline.domain

import com.library.zomato.ordering.dine.history.DineTimelinePageData
import java.util.HashMap

/**
 * Loads one page of the dine visits timeline for the given query params.
 */
interface DineTimelineFetcher {
    suspend fun fetchTimelinePage(params: HashMap<String, String>): DineTimelinePageData
}
