package com.zomato.ui.android.restaurantCarousel

import java.io.Serializable

/**
 * The restaurant a photo carousel shows: what a photo tap passes on to the photo screen
 * ("source", "restaurant_id", "restaurant_name", "total_photo_count"); taps do nothing while
 * [photoClicksDisabled] is set.
 */
class CarouselInfo(
    @JvmField var restaurantId: Int = 0,
    @JvmField var restaurantName: String? = null,
    @JvmField var source: String? = null,
    @JvmField var totalPhotoCount: Int = 0,
    @JvmField var photoClicksDisabled: Boolean = false
) : Serializable
