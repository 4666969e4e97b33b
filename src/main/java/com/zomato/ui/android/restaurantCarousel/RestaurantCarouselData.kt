package com.zomato.ui.android.restaurantCarousel

import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.zdatakit.restaurantModals.FakeReviewsHeaderBanner
import java.io.Serializable

/**
 * What a restaurant carousel view model (RestaurantCarouselViewModel.setItem) shows: the pages,
 * paging state and the pager adapter's settings (config is its source, key/tracked/aspectHolderList
 * its customise/original-size/progress switches) and the buttons at its bottom corners. Fields are
 * read directly by Java view models.
 */
open class RestaurantCarouselData(
    @JvmField val resId: Int = 0,
    @JvmField val fallback: String? = null,
    @JvmField val totalPhotoCount: Int = 0,
    @JvmField val categoryId: String? = null,
    @JvmField val items: List<CarouselViewEntity?>? = null,
    @JvmField val config: String? = null,
    @JvmField val height: Int = 0,
    @JvmField val nextEnabled: Boolean = false,
    @JvmField val offset: Int = 0,
    @JvmField val key: Boolean = false,
    @JvmField val tracked: Boolean = false,
    @JvmField val count: Int = 0,
    @JvmField val aspectHolderList: Boolean = false,
    @JvmField val defaultImage: String? = null,
    @JvmField val showBadge: Boolean = false,
    @JvmField val banner: FakeReviewsHeaderBanner? = null,
    @JvmField val orderMode: Boolean = false,
    @JvmField val brandData: BrandDataHolder? = null,
    @JvmField val titleData: TextData? = null,
    @JvmField val subtitleData: TextData? = null,
    @JvmField val immediateLoad: Boolean = false,
    @JvmField val bottomLeftButtonData: ButtonData? = null,
    @JvmField val bottomRightButtonData: ButtonData? = null
) : Serializable {

    /** Number of pages held now (totalPhotoCount may count pages not loaded yet). */
    val itemCount: Int
        get() = items?.size ?: 0
}
