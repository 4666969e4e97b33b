package com.zomato.ui.lib.organisms.snippets.rescards.v2type11.carousel

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.RatingData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.rescards.CarouselPagerState
import com.zomato.ui.lib.organisms.snippets.rescards.NonClickableCardData
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.ZV2ResCardData11

/**
 * A type 11 restaurant card whose media is a carousel; the pager state is kept on the data so a
 * rebound card shows the same page.
 */
class ZV2ResCardCarouselData11(
    override var imageData: ImageData? = null,
    var mediaCarousel: List<MediaSnippetType1Data>? = null,
    override var secondaryClickAction: ActionItemData? = null
) : ZV2ResCardData11(), CarouselPagerState, NonClickableCardData {
    override var layoutConfigData: LayoutConfigData = LayoutConfigData()
    override var bgColor: ColorData? = null
    override var borderColor: ColorData? = null
    override val title: TextData? = null
    override val subtitle: TextData? = null
    override val infoTitle: TextData? = null
    override val rating: RatingData? = null
    override val rightBottomFeatureImage: ImageData? = null
    override val isAd: Boolean? = null

    override var carouselData: ZCarouselGalleryRvData? = null
    override var currentSelectedPage: Int? = 0
    override var nextSelectedPage: Int? = 0
    override var pagerScrollState: Int? = null
    override var enableScrolling: Boolean? = true
    override var lastPageDependentDataPosition: Int? = null

    /** Set once the carousel's first media has been preloaded. */
    var isPreloadProcessCompleted: Boolean = false

    // This card has a single toggle, so every key resolves to it.
    override fun getToggleButton(key: String?): ToggleButtonData? = rightToggleButton
}
