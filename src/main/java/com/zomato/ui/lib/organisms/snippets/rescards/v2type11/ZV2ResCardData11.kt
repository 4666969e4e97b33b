/*
 * Every field here starts null, except currentAnimationState at 0, and is set after construction,
 * so renderers must handle each part being absent. The class implements several card interfaces,
 * so shared restaurant-card, subtitle, toggle and animation code reads and writes these same
 * fields on the data rather than on a view.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type11

import com.zomato.ui.lib.organisms.snippets.rescards.NonClickableCardData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigHolder
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.listing.VerticalSubtitleListingData
import com.zomato.ui.lib.organisms.snippets.rescards.AnimationStateHolder
import com.zomato.ui.lib.organisms.snippets.rescards.ToggleButtonProvider
import com.zomato.ui.lib.organisms.snippets.rescards.VerticalSubtitleCardData
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData

/**
 * View-ready base of the type 11 restaurant cards: texts already styled, the top left image and
 * tag, ratings, the toggle, the expandable subtitles and the border animation state. The media is
 * added by the video and carousel cards.
 */
abstract class ZV2ResCardData11 :
    BaseSnippetData(),
    UniversalRvData,
    ZResCardBaseData,
    VerticalSubtitleCardData,
    ToggleButtonProvider,
    AnimationStateHolder,
    NonClickableCardData,
    LayoutConfigHolder {
    var titleData: ZTextData? = null
    var subtitleData: ZTextData? = null
    var subtitle2Data: ZTextData? = null
    var subtitle3Data: ZTextData? = null
    var topLeftImageData: ImageData? = null
    var topLeftTag: TagData? = null
    /**
     * These four override properties declared by the implemented interfaces, so code typed against
     * those interfaces reads the values stored here.
     */
    override var ratingSnippetItemData: List<RatingSnippetItemData>? = null
    override var rightToggleButton: ToggleButtonData? = null
    override var verticalSubtitles: List<VerticalSubtitleListingData?>? = null
    override var clickAction: ActionItemData? = null
    /**
     * Open so a subclass can redeclare it as a constructor property, as ZV2ResCardCarouselData11
     * does.
     */
    open var secondaryClickAction: ActionItemData? = null
    override var isInActive: Boolean? = null
    var borderAnimYFactor: Int? = null
    var shouldAnimateBorder: Boolean? = null
    var contentDescription: String? = null
    /**
     * The object is held by reference, so changing its isExpanded changes it for every holder of
     * the same instance.
     */
    var expandableContainerData: ExpandableContainerData? = null
    /**
     * Starts at 0 for each new card. It is stored on the data, so it stays with the card when the
     * view is reused.
     */
    override var currentAnimationState: Int = 0
}
