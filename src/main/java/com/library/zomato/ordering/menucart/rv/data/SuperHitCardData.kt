/*
 * Gson model for a card holding a list of items, which a recycler view can show because it
 * implements UniversalRvData. Only @Expose fields map to JSON keys when Gson is set to honor
 * Expose.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import java.io.Serializable

data class SuperHitCardData(
    @Expose @SerializedName("card_type") var cardType: String? = null,
    @Expose @SerializedName("should_hide_share_option") var shouldHideShareOption: Boolean? = false,
    @Expose @SerializedName("should_hide_like_option") var shouldHideLikeOption: Boolean? = false,
    @Expose @SerializedName("should_hide_additional_info") var shouldHideAdditionalInfo: Boolean? = false,
    @Expose @SerializedName("items") val items: List<ItemData>? = null,
    @Expose @SerializedName("indicator_color") val indicatorColorData: ColorData? = null,
    @Expose @SerializedName("tracking_source") val trackingSource: String? = null,
    var carouselData: ZCarouselGalleryRvData? = null
) : Serializable, UniversalRvData
