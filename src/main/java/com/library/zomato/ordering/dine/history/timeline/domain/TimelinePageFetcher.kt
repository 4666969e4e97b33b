/*
 * Suspending source of one timeline page, built from string request parameters; the result may be
 * null.
 */
package com.library.zomato.ordering.dine.history.timeline.domain

import com.library.zomato.ordering.dine.history.DineTimelinePageData
import java.util.HashMap

interface TimelinePageFetcher {
    suspend fun fetchTimelinePage(params: HashMap<String, String>): DineTimelinePageData?
}
