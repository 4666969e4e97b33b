package com.zomato.ui.lib.utils.rv.viewrenderer

import com.zomato.ui.atomiclib.data.TagData

/**
 * Partial rebinds of an accordion snippet.
 */
sealed class AccordionPayload {
    /**
     * Replaces the tag of the accordion's header.
     */
    class TagDataPayload(val tagData: TagData?) : AccordionPayload()

    /**
     * Opens or closes the accordion.
     */
    class ExpansionPayload(val expanded: Boolean) : AccordionPayload()
}
