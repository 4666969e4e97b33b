package com.zomato.ui.lib.organisms.snippets.rescards.v2type14

import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigHolder
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.SecondaryClickActionsProvider
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import com.zomato.ui.lib.data.listing.VerticalSubtitleListingData
import com.zomato.ui.lib.organisms.snippets.rescards.VerticalSubtitleCardData
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData

/**
 * View-ready base of the type 14 restaurant cards: styled title and subtitle, the separator, the
 * left image, vertical subtitles and the gradient over the media. visibleCards is how many cards
 * fit the screen width.
 */
abstract class ZV2ResCardData14 :
    BaseSnippetData(),
    UniversalRvData,
    ZResCardBaseData,
    VerticalSubtitleCardData,
    SecondaryClickActionsProvider,
    SpanLayoutProvider,
    LayoutConfigHolder {
    var titleData: ZTextData? = null
    var subtitleData: ZTextData? = null
    var separatorData: SnippetConfigSeparator? = null
    var leftImageData: ImageData? = null
    override var clickAction: ActionItemData? = null
    open var secondaryClickAction: ActionItemData? = null
    override var verticalSubtitles: List<VerticalSubtitleListingData?>? = null
    var gradient: GradientColorData? = null
    override var visibleCards: Float? = null
    var dummyBottomSubtitlesViewHeight: Int? = null
}
