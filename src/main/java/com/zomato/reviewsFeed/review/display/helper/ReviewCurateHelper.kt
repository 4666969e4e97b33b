package com.zomato.reviewsFeed.review.display.helper

import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Rows that the review list puts between its items.
 */
object ReviewCurateHelper {

    /**
     * A full-width line between two reviews.
     */
    @JvmStatic
    fun getSeparatorData(): UniversalRvData = SnippetConfigSeparatorType(type = "line_end_to_end")
}
