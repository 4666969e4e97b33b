package com.zomato.reviewsFeed.feedback

import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackItemRateSnippetData
import com.zomato.ui.atomiclib.data.ColorData

interface FeedbackCurator {

    fun createRateItems(ratingList: List<FeedbackRateData>): ArrayList<FeedbackItemRateSnippetData>
    /**
     * Order items may be null, but restaurant rate items are always given.
     */
    fun mergeItems(
        orderItems: List<GenericSnippetItem>?,
        restaurantItems: List<FeedbackItemRateSnippetData>
    ): ArrayList<GenericSnippetItem>

    fun
            getSpacingConfiguration(data: FeedbackItemRateSnippetData, isDark: Boolean, isLast: Boolean):
            SpacingConfiguration

    /**
     * This may return null, so callers must handle having no colour for a state.
     */
    fun colorForState(isSelected: Boolean): ColorData?

    fun setBgColor(colorData: ColorData)

}
