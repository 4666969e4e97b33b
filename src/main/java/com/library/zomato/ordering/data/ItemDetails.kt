/*
 * Gson model for an item's id, media list and cell dimensions, usable wherever UniversalRvData is
 * expected.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.media.Media

import java.io.Serializable

/**
 * Every parameter defaults to null, so a no-argument constructor exists.
 */
data class ItemDetails(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("media") val medias: List<Media>? = null,
    @Expose @SerializedName("cell_dimensions") val cellDimensions: CellDimensions? = null
) : Serializable, UniversalRvData
