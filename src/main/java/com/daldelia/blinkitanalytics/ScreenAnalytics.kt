/*
 * Builds and sends one screen event. It merges the current page's meta, the sub-page meta with the
 * "sub_" prefix, the previous page's meta with "last_" and "last_sub_" prefixes, and then the
 * default entry-source values. Because putAll overwrites, any key produced by more than one source
 * takes the value from the last source merged.
 */
package com.daldelia.blinkitanalytics

import com.daldelia.blinkitanalytics.events.core.ScreenPayload
import com.daldelia.blinkitanalytics.screen.entrysource.EntrySourceDefaults
import com.daldelia.blinkitanalytics.screen.pageattributes.PageAttributesModel
import com.daldelia.blinkitanalytics.screen.pageattributes.PageAttributesTracker
import com.daldelia.blinkitanalytics.utils.PageMetaUtils

class ScreenAnalytics {
    companion object {
        fun trackScreen(pageAttributes: PageAttributesModel) {
            // A sub-page event name takes priority over the page's own; if neither is set, nothing
            // is sent.
            val eventName: String = pageAttributes.subPageAttributesModel?.eventName ?: pageAttributes.eventName ?: return
            val analyticsParams: HashMap<String, Any?> = HashMap()
            val pageInstanceUniqueId = pageAttributes.pageInstanceUniqueId
            analyticsParams.putAll(PageMetaUtils.buildPageAttributes(pageInstanceUniqueId, pageAttributes.pageMeta, "", true))
            pageAttributes.subPageAttributesModel?.pageMeta?.let { analyticsParams.putAll(PageMetaUtils.buildPageAttributes(pageAttributes.pageInstanceUniqueId, it, "sub_", true)) }
            val lastPageAttributes = HashMap<String, Any?>()
            // Unlike the other three calls, this one passes false as the final argument.
            lastPageAttributes.putAll(PageMetaUtils.buildPageAttributes(PageAttributesTracker.previousPageAttributes.pageInstanceUniqueId, PageAttributesTracker.previousPageAttributes.pageMeta, "last_", false))
            PageAttributesTracker.previousPageAttributes.subPageAttributesModel?.let { lastPageAttributes.putAll(PageMetaUtils.buildPageAttributes(PageAttributesTracker.previousPageAttributes.pageInstanceUniqueId, it.pageMeta, "last_sub_", true)) }
            // The previous-page keys are merged after the current-page keys, so they win on any
            // collision.
            analyticsParams.putAll(lastPageAttributes)
            // Entry-source defaults are merged last and overwrite any key with the same name.
            analyticsParams.putAll(EntrySourceDefaults.defaultEntrySource)
            AnalyticsManager.trackScreen(ScreenPayload(eventName, analyticsParams))
        }
    }
}
