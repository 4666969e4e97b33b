package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * A carousel of the restaurant page: the media items of the header carousel (photos and videos,
 * told apart by type) and the features carousel.
 */
data class CarouselData(
    @Expose @SerializedName("items") val items: List<CarouselItem?>? = null,
    @Expose @SerializedName("feature_carousel") val featureCarousel: List<FeatureItem>? = null,
    /** Buttons shown at the carousel's bottom corners (ResMenuViewModelImpl.buildMediaCarousel); keys from the field names. */
    @Expose @SerializedName("bottom_left_button") val bottomLeftButton: ButtonData? = null,
    @Expose @SerializedName("bottom_right_button") val bottomRightButton: ButtonData? = null
) : Serializable {

    data class CarouselItem(
        @Expose @SerializedName("type") val type: String? = null,
        @Expose @SerializedName("data") val data: Any? = null
    ) : Serializable

    data class FeatureItem(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
        @Expose @SerializedName("image") val image: ImageData? = null,
        @Expose @SerializedName("type") val type: String? = null,
        @Expose @SerializedName("deeplink") val deepLink: String? = null
    ) : Serializable
}
