package com.zomato.library.mediakit.reviews.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A review tag; typed-in tags carry the id -1 and no post key.
 */
data class ReviewTagItemData(
    @SerializedName("id") @Expose val tagId: Int? = null,
    @SerializedName("text") @Expose val text: String? = null,
    @SerializedName("post_key") @Expose val postKey: String? = null
) : ReviewModel
