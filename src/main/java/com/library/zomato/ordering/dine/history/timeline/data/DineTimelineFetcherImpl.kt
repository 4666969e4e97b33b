package com.library.zomato.ordering.dine.history.timeline.data

import com.library.zomato.ordering.dine.DineApiService
import com.library.zomato.ordering.dine.history.DineTimelinePageData
import com.library.zomato.ordering.dine.history.timeline.domain.DineTimelineFetcher
import java.util.HashMap

/**
 * Thin adapter over the API service; failures from the suspend call reach the caller unchanged.
 */
class DineTimelineFetcherImpl(private val service: DineApiService) : DineTimelineFetcher {

    override suspend fun fetchTimelinePage(params: HashMap<String, String>): DineTimelinePageData =
        service.fetchDineTimeline(params)
}
