/*
 * Builds timeline header rows and the page title from one page of timeline data, keeping no state
 * between calls.
 */
package com.library.zomato.ordering.dine.history.timeline.domain

import com.library.zomato.ordering.dine.commons.snippets.timelineHeader.ZDineTimelineHeaderData
import com.library.zomato.ordering.dine.history.DineTimelinePageData
import com.zomato.ui.atomiclib.data.text.ZTextData

class DineTimelineCuratorImpl : DineTimelineCurator {
    override fun buildTimelineItems(pageData: DineTimelinePageData): ArrayList<ZDineTimelineHeaderData> {
        val timelineHeaderItemList = ArrayList<ZDineTimelineHeaderData>()
        // Null or empty timelineItems give an empty, non-null list; otherwise each item becomes
        // one header row, created with the flag true.
        pageData.timelineItems?.takeIf { it.isNotEmpty() }?.forEach { data ->
            timelineHeaderItemList.add(ZDineTimelineHeaderData.create(data, true))
        }
        return timelineHeaderItemList
    }

    override fun buildTitle(pageData: DineTimelinePageData): ZTextData? =
        ZTextData.create(26, pageData.navigationHeader?.pageTitle)
}
