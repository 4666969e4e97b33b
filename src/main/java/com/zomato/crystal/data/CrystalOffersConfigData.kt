/*
 * Offers section config from Gson, holding the shimmer_max_count value, which stays null if
 * omitted.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CrystalOffersConfigData(
    @SerializedName("shimmer_max_count")
    @Expose
    val shimmerMaxCount: Int? = null
) : Serializable
