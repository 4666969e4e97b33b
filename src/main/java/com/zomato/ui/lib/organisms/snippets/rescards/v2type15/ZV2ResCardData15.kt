/*
 * Holds the display and action data for one card snippet as mutable, nullable properties set
 * through the constructor, and exposes it through many interfaces. Several interface properties
 * are fixed at null, so callers reading through those interfaces see null rather than the
 * constructor's text and image fields. Toggle-button lookup ignores its key and always returns the
 * single right toggle button.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type15

import com.zomato.ui.lib.organisms.snippets.rescards.NonClickableCardData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.RatingData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.config.LayoutConfigHolder
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.SnippetMetaDataRankProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisibleScrollListener
import com.zomato.ui.atomiclib.utils.rv.data.LifecycleStateListenerData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import com.zomato.ui.lib.organisms.snippets.rescards.ZFlexibleWidthResCardBaseData
import com.zomato.ui.lib.organisms.snippets.rescards.centerImage

/**
 * Every constructor parameter defaults to null, so an instance can be built with no arguments. The
 * class is open, and circularIconData and secondaryClickAction are open, so subclasses can
 * override them.
 */
open class ZV2ResCardData15(
    var titleData: ZTextData? = null,
    var subtitleData: ZTextData? = null,
    var subtitle2Data: ZTextData? = null,
    var subtitle3Data: ZTextData? = null,
    var subtitle4Data: ZTextData? = null,
    var bgGradientColorData: GradientColorData? = null,
    var topTitleData: ZTextData? = null,
    var topSubtitleData: ZTextData? = null,
    var topSubtitle2Data: ZTextData? = null,
    var topGradientColorData: GradientColorData? = null,
    var topSeparatorData: SnippetConfigSeparator? = null,
    var bottomSubtitle: ZTextData? = null,
    var bottomImageData: ImageData? = null,
    open var circularIconData: IconData? = null,
    override var ratingSnippetItemData: List<RatingSnippetItemData>? = null,
    override var rightToggleButton: ToggleButtonData? = null,
    override var clickAction: ActionItemData? = null,
    open var secondaryClickAction: ActionItemData? = null
) : BaseSnippetData(),
    UniversalRvData,
    ZResCardBaseData,
    LifecycleStateListenerData,
    SnippetMetaDataRankProvider,
    ZFlexibleWidthResCardBaseData,
    centerImage,
    CompletelyVisibleScrollListener,
    NonClickableCardData,
    LayoutConfigHolder {
    /**
     * These interface properties are vals initialised to null and cannot be set. Values passed as
     * titleData, subtitleData and the other constructor fields are not visible through them.
     */
    override val title: TextData? = null
    override val subtitle: TextData? = null
    override val rightBottomFeatureImage: ImageData? = null
    override val rating: RatingData? = null
    override val isAd: Boolean? = null
    override val imageData: ImageData? = null
    /**
     * Unlike the vals around it, bgColor, isInActive and borderColor are vars. They start null and
     * can be assigned after construction.
     */
    override var bgColor: ColorData? = null
    override var isInActive: Boolean? = null
    override val infoTitle: TextData? = null
    override var borderColor: ColorData? = null
    /**
     * Starts at 0 and is mutable. Nothing in this class changes it.
     */
    override var currentAnimationState: Int = 0

    /**
     * Each instance gets its own non-null default LayoutConfigData, which can be replaced later.
     */
    override var layoutConfigData: LayoutConfigData = LayoutConfigData()

    /**
     * The key is not consulted. Any key, including null, returns rightToggleButton, which is null
     * if none was given.
     */
    override fun getToggleButton(key: String?): ToggleButtonData? {
        return rightToggleButton
    }

    /**
     * Holds a Float constant that can be read from the class itself without an instance.
     */
    companion object{
        const val LINE_SPACING_MULTIPLIER = 0.86f
    }
}
