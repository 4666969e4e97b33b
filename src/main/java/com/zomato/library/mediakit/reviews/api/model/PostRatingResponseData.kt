/*
 * Models the reply to posting a rating: its status and message, the new rating id, review section
 * items, an action to run on page load, and nested metadata.
 */
package com.zomato.library.mediakit.reviews.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData

import java.io.Serializable

/**
 * Java serialization of this object also needs the list items, the action and the metadata to be
 * serializable, or writing it fails.
 */
data class PostRatingResponseData(
    @SerializedName("status") @Expose val status: String? = null,
    @SerializedName("message") @Expose val message: String? = null,
    @SerializedName("rating_id") @Expose val ratingId: Int? = null,
    @SerializedName("items") @Expose val items: List<ReviewSectionItem>? = null,
    @SerializedName("pageload_action") @Expose val pageloadAction: ActionItemData? = null,
        @SerializedName("meta_data") @Expose val metadata: PostRatingResponseDataMetaData? = null
) : Serializable
