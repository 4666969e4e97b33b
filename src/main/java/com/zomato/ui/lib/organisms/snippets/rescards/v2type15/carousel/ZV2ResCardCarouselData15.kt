package com.zomato.ui.lib.organisms.snippets.rescards.v2type15.carousel

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.rescards.CarouselPagerState
import com.zomato.ui.lib.organisms.snippets.rescards.v2type15.ZV2ResCardData15

/**
 * A type 15 restaurant card whose media is a carousel; the pager state is kept on the data so a
 * rebound card shows the same page.
 */
class ZV2ResCardCarouselData15(
    var mediaCarousel: List<MediaSnippetType1Data>? = null,
    override var secondaryClickAction: ActionItemData? = null
) : ZV2ResCardData15(), CarouselPagerState {
    override var carouselData: ZCarouselGalleryRvData? = null
    override var currentSelectedPage: Int? = 0
    override var nextSelectedPage: Int? = 0
    override var pagerScrollState: Int? = null
    override var enableScrolling: Boolean? = true
    override var lastPageDependentDataPosition: Int? = null

    /** Set once the carousel's first media has been preloaded. */
    var isPreloadProcessCompleted: Boolean = false
}
