/*
 * Contract for turning one loaded timeline page into header rows and a page title, kept apart from
 * the loading code.
 */
package com.library.zomato.ordering.dine.history.timeline.domain

import com.library.zomato.ordering.dine.commons.snippets.timelineHeader.ZDineTimelineHeaderData
import com.library.zomato.ordering.dine.history.DineTimelinePageData
import com.zomato.ui.atomiclib.data.text.ZTextData

interface DineTimelineCurator {
    fun buildTimelineItems(pageData: DineTimelinePageData): ArrayList<ZDineTimelineHeaderData>

    fun buildTitle(pageData: DineTimelinePageData): ZTextData?
}
