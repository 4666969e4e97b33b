package com.zomato.android.zcommons.nocontentview

import com.application.zomato.R
import com.zomato.ui.atomiclib.data.image.ZImageData

/**
 * Shared presets for NoContentViewData and NoContentView: types, images and styles.
 */
object NoContentViewDefaults {
    /** Marks an unset resource id. */
    const val NO_RESOURCE: Int = -2147483647

    const val defaultType: Int = 1
    const val TYPE_NO_INTERNET: Int = 0
    const val TYPE_CUSTOM: Int = -1
    const val ORDER_HISTORY_EMPTY: Int = 9
    const val FAVORITE_ORDERS_EMPTY: Int = 10
    const val EMPTY_FEED: Int = 11

    const val IMAGE_TYPE_ERROR: Int = 1
    const val CUSTOM_ERROR_STYLE: Int = 1
    const val ERROR_ICON: String = "e8f4"
    const val CUSTOM_GENERIC_LINK: String = "generic_link"

    @JvmField val DEFAULT_IMAGE: Int = R.drawable.ncv_something_went_wrong
    @JvmField val CUSTOM_IMAGE: Int = R.drawable.ncv_something_went_wrong
    @JvmField val NO_LIKES_IMAGE: Int = R.drawable.ncv_no_likes
    @JvmField val NO_FOLLOWS_IMAGE: Int = R.drawable.ncv_no_follows
    @JvmField val DEFAULT_REFRESH_BUTTON_ID: Int = R.id.ncv_refresh_button
    @JvmField val defaultImage: Int = DEFAULT_IMAGE
    @JvmField val defaultImageRes: Int = DEFAULT_IMAGE
    @JvmField val errorImage: Int = DEFAULT_IMAGE
    @JvmField val noInternet: Int = R.drawable.ncv_no_internet
    @JvmField val genericError: Int = DEFAULT_IMAGE
    @JvmField val missingData: Int = R.drawable.ncv_empty

    /** No preset image data: a view given none falls back to the image resource. */
    @JvmField val imageData: ZImageData? = null
}
