package com.zomato.library.mediakit.reviews.display.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.zdatakit.restaurantModals.ReviewTag

/**
 * The row of review tags shown under a detailed review; its view model holds it as the item.
 * type is "positive", "negative" or anything else for "other".
 */
class DetailedReviewTagLayoutData(
    @SerializedName("type")
    @Expose
    val type: String? = null,
    @SerializedName("tags")
    @Expose
    val tags: List<ReviewTag>? = null
) : UniversalRvData
