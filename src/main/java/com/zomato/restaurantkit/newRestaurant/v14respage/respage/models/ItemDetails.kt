/*
 * Describes one item parsed by Gson: an id, a media list and cell dimensions, all nullable.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.media.Media

import java.io.Serializable

/**
 * Implements UniversalRvData, so it can be passed where that type is expected; Java serialization
 * fails unless the Media and CellDimensions values are serializable too.
 */
data class ItemDetails(
    @SerializedName("id")
    @Expose
    val id: String? = null,
    @SerializedName("media")
    @Expose
    val medias: List<Media>? = null,
    @SerializedName("cell_dimensions")
    @Expose
    val cellDimensions: CellDimensions? = null
) : Serializable, UniversalRvData {

    override fun toString(): String {
        return "ItemDetails(id=$id, medias=$medias, cellDimensions=$cellDimensions)"
    }
}
