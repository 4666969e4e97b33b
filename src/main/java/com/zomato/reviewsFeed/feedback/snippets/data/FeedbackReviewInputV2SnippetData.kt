/*
 * Holds the state of a short text input inside a feedback section: placeholder, line limit, typed
 * text, spacing, layout margins, visibility and journey settings. Only text and the interface vars
 * can change after creation.
 */
package com.zomato.reviewsFeed.feedback.snippets.data

import com.zomato.reviewsFeed.feedback.data.JourneyConfig
import com.zomato.reviewsFeed.feedback.data.JourneyDisplayable
import com.zomato.reviewsFeed.feedback.data.VisibilityAware
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A one-line (or maxLines) text input inside a feedback section; text holds what the user typed.
 */
class FeedbackReviewInputV2SnippetData(
    hintData: ZTextData? = null,
    val maxLines: Int = 1,
    override var isVisible: Boolean = true,
    journeyConfigData: JourneyConfig? = null,
    val extraData: Any? = null,
    override var spacingConfiguration: SpacingConfiguration? = null,
    val layoutConfigData: LayoutConfigData = LayoutConfigData(),
    var text: String? = null
) : UniversalRvData, SpacingConfigurationHolder, VisibilityAware, JourneyDisplayable {

    /**
     * Only hintData feeds the placeholder, so there is no fallback text as in the free-text review
     * box.
     */
    val placeHolder: ZTextData? = hintData

    override val journeyConfig: JourneyConfig? = journeyConfigData

    /**
     * The journey display gets no left icon or left image from this snippet.
     */
    override val leftConfigIcon: IconData? = null

    override val journeyLeftImage: ImageData? = null
}
