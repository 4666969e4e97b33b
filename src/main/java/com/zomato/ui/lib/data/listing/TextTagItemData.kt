/*
 * Holds the immutable data for one listing row: a title, a tag, an icon, an action, an optional
 * rating snippet and an optional bottom strip. Its overridden fields fill the spacing, rating
 * size, radius and accessibility provider contracts, so code reading those interfaces gets them
 * directly, and BaseTrackingData attaches tracking data. topRadius, bottomRadius and
 * contentDescription are var and can change after construction. ratingSize falls back to SIZE_300
 * when none is given, and the two padding values are in pixels and null when unset.
 */
package com.zomato.ui.lib.data.listing

import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData
import com.zomato.ui.atomiclib.snippets.RATING_DIMEN_TYPES
import com.zomato.ui.atomiclib.snippets.RatingSizeProvider
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.AccessibilityDataProvider
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

/**
 * A class for text and tag items for listing in RecyclerView
 */
data class TextTagItemData(
    val title: TextData?,
    val tag: TagData?,
    val actionItemData: ActionItemData?,
    val iconData: IconData?,
    override val spacingConfiguration: SpacingConfiguration? = null,
    val ratingSnippetData: RatingSnippetItemData? = null,
    override val ratingSize: String = RATING_DIMEN_TYPES.SIZE_300,
    override var topRadius: Float? = null,
    override var bottomRadius: Float? = null,
    override var contentDescription: AccessibilityVoiceOverData? = null,
    val bottomContainerData: BottomContainer? = null,
    val leftRightPadding: Float? = null, // px, start and end padding of the row
    val accessorySpacing: Float? = null // px, space before the icon
) : BaseTrackingData(), UniversalRvData, SpacingConfigurationHolder, RatingSizeProvider, RadiusProvider, AccessibilityDataProvider {
    /**
     * Describes an optional strip below the row with a title, left image, right icon, gradient
     * background and click action; every field defaults to null, and the strip carries its own
     * tracking data.
     */
    data class BottomContainer(
        val id: String? = null,
        val title: TextData? = null,
        val leftImage: ImageData? = null,
        val rightIcon: IconData? = null,
        val bgGradient: GradientColorData? = null,
        val clickAction: ActionItemData? = null
    ): BaseTrackingData()
}
