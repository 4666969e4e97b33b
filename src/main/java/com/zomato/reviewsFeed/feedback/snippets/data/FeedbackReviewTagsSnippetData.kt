/*
 * Holds a titled row of selectable review tags, together with the post item the row belongs to,
 * its spacing and its corner radii. Each tag keeps its own selected state.
 */
package com.zomato.reviewsFeed.feedback.snippets.data

import com.zomato.reviewsFeed.feedback.data.FeedbackPostItem
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

/**
 * A titled row of review tags the user can select.
 */
class FeedbackReviewTagsSnippetData(
    val titleData: ZTextData? = null,
    val tags: List<FeedbackReviewTag> = emptyList(),
    val extraData: FeedbackPostItem? = null,
    override var spacingConfiguration: SpacingConfiguration? = null,
    override var topRadius: Float? = null,
    override var bottomRadius: Float? = null
) : UniversalRvData, SpacingConfigurationHolder, RadiusProvider {

    /**
     * An alias of titleData, read on each access.
     */
    val headerTitle: ZTextData?
        get() = titleData
}
