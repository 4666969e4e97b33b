package com.zomato.restaurantkit.newRestaurant.v14respage.editorialreview.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.video.ShareData
import java.io.Serializable

/**
 * The editorial review of a restaurant page: its title, subtitle and the "know more" link text.
 */
class EditorialReview(
    @SerializedName("title") @Expose val title: String? = null,
    @SerializedName("subtitle") @Expose val subtitle: String? = null,
    @SerializedName("know_more_text") @Expose val knowMoreText: String? = null,
    @SerializedName("share_data") @Expose val shareData: ShareData? = null
) : Serializable
