package com.zomato.ui.android.restaurantCarousel

import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.zdatakit.restaurantModals.FakeReviewsHeaderBanner

/**
 * Carousel of a menu item's media (photos and videos): the restaurant carousel's data plus
 * whether images may be zoomed and whether the autoplay switch shows.
 */
class CarouselData(
    resId: Int,
    fallback: String?,
    totalPhotoCount: Int,
    categoryId: String?,
    items: List<CarouselViewEntity?>?,
    config: String?,
    height: Int,
    nextEnabled: Boolean,
    offset: Int,
    key: Boolean,
    tracked: Boolean,
    count: Int,
    aspectHolderList: Boolean,
    defaultImage: String?,
    showBadge: Boolean,
    banner: FakeReviewsHeaderBanner?,
    orderMode: Boolean,
    brandData: BrandDataHolder?,
    titleData: TextData?,
    subtitleData: TextData?,
    bottomLeftButtonData: ButtonData?,
    bottomRightButtonData: ButtonData?,
    val videoTitle: String?,
    val shouldZoomImages: Boolean = false,
    val showAutoplaySwitch: Boolean = false,
    immediateLoad: Boolean = false
) : RestaurantCarouselData(
    resId, fallback, totalPhotoCount, categoryId, items, config, height, nextEnabled, offset, key, tracked, count,
    aspectHolderList, defaultImage, showBadge, banner, orderMode, brandData, titleData, subtitleData, immediateLoad,
    bottomLeftButtonData, bottomRightButtonData
)
