/*
 * Contract for turning feedback page items into recycler view data: spacing, merging updated items
 * into the current list, and colours for selection state.
 */
package com.zomato.reviewsFeed.feedback

import com.zomato.reviewsFeed.feedback.data.FeedbackItem
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackItemRateSnippetData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

interface FeedbackCurator {

    fun applySpacing(pageItems: List<FeedbackItem>): ArrayList<UniversalRvData>
    /**
     * The current list may be null, but page items are always given.
     */
    fun mergeUpdatedItems(
        currentList: List<UniversalRvData>?,
        pageItems: List<FeedbackItem>
    ): ArrayList<Pair<Int, UniversalRvData>>

    /**
     * isDark and isLast let the spacing differ for dark themes and for the final snippet.
     */
    fun
            getSpacingConfiguration(data: FeedbackItemRateSnippetData, isDark: Boolean, isLast: Boolean):
            SpacingConfiguration

    /**
     * Returns a nullable colour, so callers must handle null.
     */
    fun colorForState(isSelected: Boolean): ColorData?

    fun setBgColor(colorData: ColorData)

}
