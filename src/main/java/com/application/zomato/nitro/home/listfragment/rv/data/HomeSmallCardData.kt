package com.application.zomato.nitro.home.listfragment.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * A small image card: title, subtitle and a count of places over an image, with an optional icon,
 * badge and footer. A card with a deeplink can be tapped.
 */
class HomeSmallCardData(
    @SerializedName("title") @Expose val title: String? = null,
    @SerializedName("subtitle") @Expose val subTitle: String? = null,
    @SerializedName("image_url") @Expose val imageUrl: String? = null,
    @SerializedName("no_of_places") @Expose val noOfPlaces: Int = 0,
    @SerializedName("icon_url") @Expose val iconUrl: String? = null,
    @SerializedName("badge_url") @Expose val badgeUrl: String? = null,
    @SerializedName("footer_text") @Expose val footerText: String? = null,
    @SerializedName("deeplink") @Expose val deeplink: String? = null
) : UniversalRvData, Serializable
