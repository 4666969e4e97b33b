/*
 * Holds the metadata block of a rating reply: the posted review under "review_data" and a compact
 * restaurant under "res_data", each null when its key is missing.
 */
package com.zomato.library.mediakit.reviews.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.zdatakit.restaurantModals.RestaurantCompact
import com.zomato.zdatakit.restaurantModals.Review

import java.io.Serializable

data class PostRatingResponseDataMetaData(
        @SerializedName("review_data") @Expose val reviewData: Review? = null,
        @SerializedName("res_data") @Expose val restaurant: RestaurantCompact? = null
) : Serializable
