/*
 * Holds a plain string title and subtitle, both defaulting to null; as a data class, two instances
 * with equal strings are equal, and toString prints both values.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UnfilteredSearchResultsConfigData(
    @Expose
    @SerializedName("title")
    val title: String? = null,

    @Expose
    @SerializedName("subtitle")
    val subtitle: String? = null,

) : Serializable

{
    override fun toString(): String = "UnfilteredSearchResultsConfigData(title=$title, subtitle=$subtitle)"
}
