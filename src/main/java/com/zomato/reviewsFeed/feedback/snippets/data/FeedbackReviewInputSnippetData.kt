/*
 * Holds the state of a free-text review box: heading, placeholder, typed text, character limits, a
 * validity flag, click tracking and journey settings. Several constructor parameters are renamed
 * or merged into the read-only properties below. text, isValid and the interface vars can be
 * updated after creation.
 */
package com.zomato.reviewsFeed.feedback.snippets.data

import com.zomato.reviewsFeed.feedback.data.JourneyConfig
import com.zomato.reviewsFeed.feedback.data.JourneyDisplayable
import com.zomato.reviewsFeed.feedback.data.VisibilityAware
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

/**
 * A free-text review box. Int.MIN_VALUE stands for "no limit" in minCharLimit and maxCharLength;
 * text holds what the user typed.
 */
class FeedbackReviewInputSnippetData(
    titleData: ZTextData? = null,
    hintData: ZTextData? = null,
    override var isVisible: Boolean = true,
    journeyConfigData: JourneyConfig? = null,
    val extraData: Any? = null,
    override var spacingConfiguration: SpacingConfiguration? = null,
    var text: String? = null,
    val minCharLimit: Int = Int.MIN_VALUE,
    clickAction: Any? = null,
    textType: Int = 12,
    override var topRadius: Float? = null,
    placeholderText: ZTextData? = null,
    var isValid: Boolean = true,
    textLimit: Int = Int.MIN_VALUE,
    override var bottomRadius: Float? = null
) : UniversalRvData, SpacingConfigurationHolder, VisibilityAware, JourneyDisplayable, RadiusProvider {

    val heading: ZTextData? = titleData

    /**
     * hintData wins; placeholderText is used only when hintData is null, and both null gives no
     * placeholder.
     */
    val placeHolder: ZTextData? = hintData ?: placeholderText

    /**
     * Defaults to Int.MIN_VALUE, the no-limit value, when textLimit is not passed.
     */
    val maxCharLength: Int = textLimit

    /**
     * Text type of the typed text.
     */
    val etFontSize: Int = textType

    /**
     * The as? cast turns null, or any clickAction that is not a ClickTrackable, into null instead
     * of throwing.
     */
    val trackingDataProvider: ClickTrackable? = clickAction as? ClickTrackable

    /**
     * Fixed at construction from journeyConfigData.
     */
    override val journeyConfig: JourneyConfig? = journeyConfigData

    /**
     * This snippet never supplies a left icon or a left image for the journey display.
     */
    override val leftConfigIcon: IconData? = null

    override val journeyLeftImage: ImageData? = null

    /**
     * Margins set by the curator, e.g. to line the box up with media above it.
     */
    val layoutConfigData: LayoutConfigData = LayoutConfigData()
}
