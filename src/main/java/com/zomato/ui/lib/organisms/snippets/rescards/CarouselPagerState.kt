package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData

/**
 * The state of a media carousel kept on its data: the pages, the page shown, the page being
 * moved to, the pager's scroll state and whether scrolling is allowed.
 */
interface CarouselPagerState {
    var carouselData: ZCarouselGalleryRvData?
    var currentSelectedPage: Int?
    var nextSelectedPage: Int?
    var pagerScrollState: Int?
    var enableScrolling: Boolean?
    var lastPageDependentDataPosition: Int?
}
