/*
 * Models one rail item for tracking, mapped by Gson from snake_case JSON keys and able to go
 * through Java serialization.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Price, rating and the with_image value are kept as raw strings, with no numeric or boolean
 * parsing. Only the name and category are declared nullable.
 */
class FowRailTrackItem(
    @Expose @SerializedName("catalogue_id") val catalogueId: String,
    @Expose @SerializedName("item_price") val itemPrice: String,
    @Expose @SerializedName("item_name") val itemName: String?,
    @Expose @SerializedName("item_primary_category") val itemCategory: String?,
    @Expose @SerializedName("item_ratings") val rating: String,
    @Expose @SerializedName("with_image") val withImage: String
) : Serializable
