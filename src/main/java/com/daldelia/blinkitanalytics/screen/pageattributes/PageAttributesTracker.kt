/*
 * Keeps the current and previous page attributes in memory and turns the current one into a flat
 * map for events. setCurrentPageAttributes moves current into previous only when a different page
 * instance arrives. setSubPageAttributes attaches a sub-page to whichever of the two matches its
 * id, and otherwise to current. buildPageAttributesMap then reads current and its sub-page. Both
 * start as a "#-NA" placeholder with no event name.
 */
package com.daldelia.blinkitanalytics.screen.pageattributes

import com.daldelia.blinkitanalytics.identification.model.PageMeta
import com.daldelia.blinkitanalytics.utils.PageMetaUtils

internal object PageAttributesTracker {

    internal fun setCurrentPageAttributes(pageAttributesModel: PageAttributesModel) {
        // Models without an event name are ignored, so a placeholder never displaces a tracked
        // page.
        if (pageAttributesModel.eventName == null) return

        /**
         * The same page instance again only replaces the current attributes.
         */
        if (currentPageAttributes.pageInstanceUniqueId == pageAttributesModel.pageInstanceUniqueId) {
            currentPageAttributes = pageAttributesModel
        } else {
            previousPageAttributes = currentPageAttributes
            currentPageAttributes = pageAttributesModel
        }
    }

    internal fun setSubPageAttributes(subPageAttributesModel: PageAttributesModel) {
        if (subPageAttributesModel.eventName == null) return

        // A sub-page whose id matches the page just left attaches there. For example, if previous
        // has id "A" and the sub-page has id "A", current stays unchanged.
        if (previousPageAttributes.pageInstanceUniqueId == subPageAttributesModel.pageInstanceUniqueId) {
            previousPageAttributes.subPageAttributesModel = subPageAttributesModel
        } else {
            currentPageAttributes.subPageAttributesModel = subPageAttributesModel
        }
    }

    internal fun buildPageAttributesMap(): HashMap<String, Any?> {

        with(HashMap<String, Any?>()) {

            this.putAll(
                PageMetaUtils.buildPageAttributes(
                    currentPageAttributes.pageInstanceUniqueId,
                    currentPageAttributes.pageMeta,
                    prefix = "",
                    includeCustomData = true
                )
            )

            // Sub-page keys get the "sub_" prefix but use the current page's instance id, not the
            // sub-page's own.
            currentPageAttributes.subPageAttributesModel?.let {
                this.putAll(
                    PageMetaUtils.buildPageAttributes(
                        currentPageAttributes.pageInstanceUniqueId,
                        it.pageMeta,
                        prefix = "sub_",
                        includeCustomData =  true
                    )
                )
            }

            return this
        }
    }

    private fun createDefaultPageAttributes() = PageAttributesModel("#-NA", PageMeta(), null)

    internal var currentPageAttributes = createDefaultPageAttributes()
        private set

    /**
     * Unlike current, this property has no private setter, so any code in the module can replace
     * it.
     */
    internal var previousPageAttributes = createDefaultPageAttributes()

}
