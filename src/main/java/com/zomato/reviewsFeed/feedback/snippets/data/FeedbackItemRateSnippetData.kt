/*
 * Models one feedback rating snippet for a recycler list. Content fields are fixed at
 * construction, while the expansion, visibility, spacing, layout and corner-radius properties are
 * vars that other code may change afterwards. Through its interfaces, the same object supplies
 * spacing, visibility, journey, layout and radius data to shared list code.
 */
package com.zomato.reviewsFeed.feedback.snippets.data

import com.zomato.reviewsFeed.feedback.data.JourneyConfig
import com.zomato.reviewsFeed.feedback.data.JourneyDisplayable
import com.zomato.reviewsFeed.feedback.data.VisibilityAware
import com.zomato.reviewsFeed.feedback.data.VoteRatingData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.config.LayoutConfigHolder
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.organisms.snippets.crystal.data.FeedbackRateItem
import com.zomato.ui.lib.snippets.StarRatingData

/**
 * extraData is the only parameter without a default, so every construction must pass it. Because
 * this is a data class, equals and hashCode also cover the var properties, so toggling isExpanded
 * or isVisible changes the object's equality and hash.
 */
data class FeedbackItemRateSnippetData(
    val title: ZTextData? = null,
    val subtitle: ZTextData? = null,
    val topRightInfo: ZTextData? = null,
    override val leftConfigIcon: IconData? = null,
    override val journeyConfig: JourneyConfig? = null,
    val rateItems: List<FeedbackRateItem>? = null,
    val rateItemsPosition: String? = null,
    var isExpanded: Boolean = false,
    var isExpandable: Boolean = false,
    val extraData: Any,
    override var isVisible: Boolean = true,
    override var spacingConfiguration: SpacingConfiguration? = null,
    override var layoutConfigData: LayoutConfigData = LayoutConfigData(),
    var autoExpanded: Boolean = false,
    val clickAction: ActionItemData? = null,
    val shouldDisableTap: Boolean = false,
    val starRatingData: StarRatingData? = null,
    val voteRatingData: VoteRatingData? = null,
    val type: ItemType? = null,
    val trackingDataProvider: ClickTrackable? = null,
    override val journeyLeftImage: ImageData? = null,
    override var bottomRadius: Float? = null,
    override var topRadius: Float? = null
) : UniversalRvData, SpacingConfigurationHolder, VisibilityAware, JourneyDisplayable, LayoutConfigHolder,
    RadiusProvider {

    /**
     * There are two values, and type defaults to null, so code that reads it must handle the case
     * where neither is set.
     */
    enum class ItemType {
        HEADER,
        RATE_ITEM
    }
}
