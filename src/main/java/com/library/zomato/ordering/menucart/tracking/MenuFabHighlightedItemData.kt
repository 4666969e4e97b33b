/*
 * Holds a category name and a rank as strings, serialized by Gson as category_name and rank; both
 * default to null.
 */
package com.library.zomato.ordering.menucart.tracking

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MenuFabHighlightedItemData(
    @Expose
    @SerializedName("category_name")
    val categoryName: String? = null,

    @Expose
    @SerializedName("rank")
    val rank: String? = null
) : Serializable
