package com.daldelia.blinkitanalytics.utils

import com.daldelia.blinkitanalytics.identification.model.PageMeta
import com.daldelia.blinkitanalytics.screen.ScreenType
import java.util.HashMap

/**
 * A utility class to help with page meta data
 */
class PageMetaUtils {
    companion object {
        /**
         * mergePageMeta takes the base pageMeta, the type and the additional data and merges them together.
         * The name is taken from [type] unless [basePageMeta] already has one and [type] is Widgetized.
         * [additionalData] is added to the custom data of the page meta.
         */
        fun mergePageMeta(
            basePageMeta: PageMeta?,
            type: ScreenType?,
            additionalData: HashMap<String, Any>?
        ): PageMeta {
            // A non-null base is modified in place and returned, not copied.
            val pageMeta: PageMeta = basePageMeta ?: PageMeta()
            // The existing name is kept only when a name is present and the screen is Widgetized;
            // otherwise it is replaced, and a null type falls back to the None screen name.
            if (pageMeta.name == null || type != ScreenType.Widgetized) {
                pageMeta.name = type?.screenName ?: ScreenType.None.screenName
            }

            additionalData?.let { additionalMetaData ->
                pageMeta.customData?.putAll(additionalMetaData) ?: run {
                    // With no existing customData, the caller's map itself is stored rather than a
                    // copy, so later changes to it show up in the page meta.
                    pageMeta.customData = additionalMetaData
                }
            }
            return pageMeta
        }

        /**
         * A function to create the map from the PageMeta object with the prefix and visitId.
         * The prefix is prepended to all the page keys so
         * that it can be used inside other event types.
         */
        @JvmStatic
        fun buildPageAttributes(
            visitId: String,
            pageMeta: PageMeta?,
            prefix: String,
            includeCustomData: Boolean
        ): HashMap<String, Any> {
            val data: HashMap<String, Any> = HashMap()
            pageMeta?.let { pageMetadata ->
                if (includeCustomData) {
                    // Custom data goes in first so that the prefixed page keys written after it
                    // win on a key clash.
                    pageMetadata.customData?.let { customData ->
                        data.putAll(customData)
                    }
                }
                // page_name is always written when page meta exists, falling back to the None
                // screen name; the other page keys are written only when non-null.
                data[prefix + "page_name"] = pageMetadata.name ?: ScreenType.None.screenName
                pageMetadata.id?.let {
                    data[prefix + "page_id"] = it
                }
                pageMetadata.title?.let {
                    data[prefix + "page_title"] = it
                }
                pageMetadata.variationId?.let {
                    data[prefix + "page_variation_id"] = it
                }
                pageMetadata.revisionId?.let {
                    data[prefix + "page_revision_id"] = it
                }
                pageMetadata.layoutId?.let {
                    data[prefix + "page_layout_id"] = it
                }
            }
            // The visit id is always added, even without page meta.
            data[prefix + "page_visit_id"] = visitId
            return data
        }
    }
}
